/*
 * When Enter is pressed in the z field, parses its text into postfix form and stores it as row 2;
 * nothing is redrawn until a draw action.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EquationZListener implements ActionListener {
        final Equations owner;
        EquationZListener(Equations owner)
            {
                this.owner = owner;
            }
        public void actionPerformed(ActionEvent ae) {
            owner.sz=owner.eqz.getText();
            PostfixEq z=new PostfixEq(owner.sz);
            owner.equations[2]=z.getPostfixEq();
            }
    }
