/*
 * When Enter is pressed in the y field, parses its text into postfix form and stores it as row 1;
 * nothing is redrawn until a draw action.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EquationYListener implements ActionListener{
        final Equations owner;
        EquationYListener(Equations owner)
            {
                this.owner = owner;
            }
            public void actionPerformed(ActionEvent ae) {
            owner.sy=owner.eqy.getText();
            PostfixEq y=new PostfixEq(owner.sy);
            owner.equations[1]=y.getPostfixEq();
            }
    }
