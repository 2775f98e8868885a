/*
 * Redraws the graph when Enter is pressed in the x field, using the parsed rows already stored in
 * Equations; the x text itself is not reparsed here.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DrawListener implements ActionListener{

    final Equations owner;
    DrawListener(Equations owner)
    {
        this.owner = owner;
    }
    public void actionPerformed(ActionEvent ae) {
            try{
            owner.createGraph(owner.checkSurface(owner.equations), owner.check4D(owner.equations));
            }
            catch(Exception e){

            }
            }
}
