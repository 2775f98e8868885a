/*
 * Opens the graph window holding a GraphPanel and a separate control window for rotating, zooming
 * and, for time-dependent input, moving the time value. The controls only forward steps to the
 * panel's change methods, which update its view state and repaint. Arrow keys reach a handler only
 * while the Rotate or Change Time Axis button has keyboard focus, for example after it is clicked.
 */
import java.awt.FlowLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

class My3DGraphics {
    JFrame jfrm=new JFrame("3D Graph Plotter");
    GraphPanel panel;
    JFrame zoomFrame;

    /**
     * Hides both windows; Equations calls this before opening a new graph.
     */
    void remove(){
        jfrm.setVisible(false);
        zoomFrame.setVisible(false);
    }

    My3DGraphics(char equations[][],boolean surface,boolean four){
        jfrm.setLayout(new BoxLayout(jfrm.getContentPane(), BoxLayout.X_AXIS));
        zoomFrame=new JFrame("Rotate and Zoom");
        zoomFrame.setLayout(new FlowLayout());
        // The taller size for time-dependent plots leaves room for the extra time controls.
        zoomFrame.setSize(350,100);
        if(four==true)
        zoomFrame.setSize(350,200);
        jfrm.setSize(800, 800);
        JLabel l1 = new JLabel("To rotate graph click on rotate and use arrow keys");
        JLabel enter = new JLabel("To change time axis click on Change time");
        JLabel use = new JLabel("Use the left and right arrow keys");
        panel=new GraphPanel(equations,surface,four);
        JButton rotate=new JButton("Rotate");
        JButton zoomin=new JButton("Zoom In");
        JButton zoomout=new JButton("Zoom Out");
        // Up and down change th by −0.01 and +0.01 radian; left and right change ph by +0.01 and
        // −0.01.
        rotate.addKeyListener(new KeyAdapter(){
            public void keyPressed(KeyEvent ke){
                switch(ke.getKeyCode()){
                case KeyEvent.VK_UP:panel.changeth(-1);
                    break;
                case KeyEvent.VK_DOWN:panel.changeth(1);
                    break;
                case KeyEvent.VK_LEFT:panel.changeph(1);
                    break;
                case KeyEvent.VK_RIGHT:panel.changeph(-1);
                }
            }
        });
        // Reacts to mouse clicks only; each click changes scale by 2.
        zoomin.addMouseListener(new MouseAdapter(){
            public void mouseClicked(MouseEvent me){
                panel.changeScale(1);
            }
        });
        zoomout.addMouseListener(new MouseAdapter(){
            public void mouseClicked(MouseEvent me){
                panel.changeScale(-1);
            }
        });
        JButton time=new JButton("Change Time Axis");
        // The time handler and its widgets are added only for time-dependent plots, so otherwise
        // the button is never shown.
        if(four==true)
        time.addKeyListener(new KeyAdapter(){
            public void keyPressed(KeyEvent ke){
                switch(ke.getKeyCode()){
                case KeyEvent.VK_LEFT:panel.changev(1);
                    break;
                case KeyEvent.VK_RIGHT:panel.changev(-1);
                }
            }
        });
        jfrm.add(panel);
        zoomFrame.add(l1);
        zoomFrame.add(rotate);
        zoomFrame.add(zoomin);
        zoomFrame.add(zoomout);
        if(four){
        zoomFrame.add(enter);
        zoomFrame.add(use);
        zoomFrame.add(time);}

        jfrm.setVisible(true);
        zoomFrame.setVisible(true);
    }
}
