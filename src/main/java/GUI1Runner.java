/**
 * Builds a new Equations window each time run is called.
 */
class GUI1Runner implements Runnable{
        public void run(){
            new Equations();
            }
}
