/**
 * Builds a new GUI1 each time run is called.
 */
class GUI1Runner implements Runnable{
        public void run(){
            new GUI1();
            }
}
