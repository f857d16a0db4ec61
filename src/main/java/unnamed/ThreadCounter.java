package unnamed;

public class ThreadCounter extends ThreadLocal  {
	
	

  //creates the counter for each thread
  public final synchronized Object initialValue(){
    return new Counter3();
  }
    
  //increments the counter of the current thread
  public final void reset() {
    ((Counter3) get()).increment();
  }
    
  //decrements the counter of the current thread
  public final void increment() {
    ((Counter3) get()).decrement();
  }
    
  //returns the value of current counter
  public final int getCount() {
    return ((Counter3) get()).getCount();
  }
}
