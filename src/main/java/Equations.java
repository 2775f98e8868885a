/*
 * Holds the equation entry window and the shared state that the input listeners and the graph
 * read. The Draw button reads all three fields, converts each to a postfix char array in rows 0 to
 * 2, then scans those rows for u and v to choose between a curve, a surface or a time-dependent
 * plot. createGraph hides the previous graph windows before opening new ones. Enter in the y or z
 * field only updates that row, while Enter in the x field redraws from the stored rows.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

class Equations{
    JTextField eqx,eqy,eqz;
    /**
     * One postfix row per input field; a row stays null until its field is parsed.
     */
    char equations[][];
    JFrame jfrm;
    String sx="",sy="",sz="";
    My3DGraphics Gr=null;
    void createGraph(boolean surface,boolean four){
        if(Gr!=null){
            Gr.remove();

        }
        Gr=new My3DGraphics(equations,surface,four);
    }
    /**
     * True as soon as any row contains u, the letter that marks the input as a surface in t and u.
     */
    boolean checkSurface(char eq[][]){
    for(int i=0;i<3;i++){
            for(char c:eq[i])

            if(c=='u')
                return true;

    }
    return false;
    }
    /**
     * Same scan for v, the letter that marks a time-dependent plot; both tests can be true at
     * once.
     */
    boolean check4D(char eq[][]){
        for(int i=0;i<3;i++){
            for(char c:eq[i])
                if(c=='v')
                return true;

        }
    return false;
    }
    Equations(){
        JLabel jlab=new JLabel("Enter simple curves in terms of t");
        JLabel jlab1=new JLabel("Enter surfaces in terms of t and u");
        JLabel jlab2=new JLabel("Enter time dependent curves in terms of t, u and v");
        JButton draw=new JButton("Draw");
        JLabel xeq=new JLabel("x=");
        JLabel yeq=new JLabel("y=");
        JLabel zeq=new JLabel("z=");
        eqx=new JTextField(40);
        eqy=new JTextField(40);
        eqz=new JTextField(40);
        eqx.addActionListener(new DrawListener(this));
        eqy.addActionListener(new EquationYListener(this));
        eqz.addActionListener(new EquationZListener(this));
        equations=new char[3][];
        jfrm=new JFrame("Enter equations");
        jfrm.setSize(400, 400);
        jfrm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        jfrm.setLayout(new BoxLayout(jfrm.getContentPane(), BoxLayout.Y_AXIS));
        draw.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
            // Parsing finishes before createGraph runs, so an exception while parsing skips the
            // redraw and leaves the previous graph showing.
            try{
            sx=eqx.getText();
            PostfixEq x=new PostfixEq(sx);
            equations[0]=x.getPostfixEq();
            sy=eqy.getText();
            PostfixEq y=new PostfixEq(sy);
            equations[1]=y.getPostfixEq();
            sz=eqz.getText();
            PostfixEq z=new PostfixEq(sz);
            equations[2]=z.getPostfixEq();
            createGraph(checkSurface(equations),check4D(equations));
            }catch(Exception e){

            }
            }
        });
        jfrm.add(jlab);
        jfrm.add(jlab1);
        jfrm.add(jlab2);
        jfrm.add(xeq);
        jfrm.add(eqx);
        jfrm.add(yeq);
        jfrm.add(eqy);
        jfrm.add(zeq);
        jfrm.add(eqz);
        jfrm.add(draw);
        jfrm.setVisible(true);
    }
}
