/*
 * Maps a time to a ratio between 0 and 1 along a sine wave of the given period, shifted by phase.
 * A period of zero yields NaN.
 */
package unnamed;

public class SineWave implements RatioFunction
{
	private final long period;
	private final long phase;

	public SineWave(final long period, final long phase)
	{
		this.period = period;
		this.phase = phase;
	}


	public final double ratioAt(final long time)
	{
		// f(x) = 1/2 + 1/2 sin(2*Pi*(x + phase)/period)
		return 0.5 + (0.5 * Math.sin((2 * Math.PI * (time + phase)) / period));
	}
}
