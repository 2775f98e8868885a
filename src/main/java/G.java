/*
 * Another entry point that builds the equation window on the event thread, then prints a line once
 * that call returns or fails.
 */
import javax.swing.SwingUtilities;

public class G{
    public static void main(String args[]){
        try{
            SwingUtilities.invokeAndWait(new Runnable(){
                public void run(){
                    new Equations();
                }
            });
        } catch (Exception e){
            System.out.println("Could not create because of "+e);
            }
            System.out.println("hi!!");
        }
}
