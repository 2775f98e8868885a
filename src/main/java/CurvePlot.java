/*
 * Starts the program by building the equation entry window on the Swing event thread and waiting
 * for that to finish; any failure prints a message.
 */
import javax.swing.SwingUtilities;

public class CurvePlot{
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
            }
        }
