/*
 * Panel that hands its ButtonAction to the BasePanel2 superclass and also keeps it in a public
 * final field.
 */
package unnamed;

import java.util.Date;

public class StatsListener extends BasePanel2{
  
	public final ButtonAction model;

  public StatsListener( ButtonAction model ){
	 super(model);
    this.model = model;
  }

  public final void setCount( int count )
  {
  }

  public final void setLimit( int limit )
  {
  }

  public final void setOffset( int offset )
  {
  }

  public final void setDate( Date date )
  {
  }
  
}
