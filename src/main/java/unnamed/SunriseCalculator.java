/*
 * Computes sunrise and sunset in epoch milliseconds for a given time and position, and stores them
 * in public fields with a state flag. It derives a day count T from date, then an anomaly M and
 * longitude L, a transit day Jt, declination delta and the hour-angle cosine w0. When w0 lies
 * outside (-1, 1) there is no rise or set that day, and both times are -1.
 */
package unnamed;

final class SunriseCalculator {
	static SunriseCalculator instance;
	public int state;
	public long sunset;
	public long sunrise;
	
	public final void calculate(long date, double latitude, double longitude) {
		float T = (date - 946728000000l) / 86400000f;
		float M = 6.24006f + 0.01720197f * T;
		double L = ((M + 0.03341960161924362*Math.sin(M) + 0.00034906598739326*Math.sin(2f*M) + 5.236000106378924e-06*Math.sin(3f*M) + 1.796593063 + Math.PI));
		double lw = -longitude / 360.0;
		double Jx = lw + (Math.round(T - 0.0009f - lw) + 0.0009f);
		double Jt = Jx + 0.00530*Math.sin(M) + (- 0.00690*Math.sin(2.0*L));
	    double delta = Math.asin(Math.sin(L) * Math.sin(0.4092797040939331));
	    double horizonAngle = -0.10471975803375244;
	    // Only values strictly between -1 and 1 have an arc cosine that yields a rise and a set.
	    double w0 = (Math.sin(horizonAngle) - Math.sin(latitude * 0.01745329238474369)*Math.sin(delta)) / (Math.cos(latitude * 0.01745329238474369)*Math.cos(delta));

	    // Is there a sun rise/set?
	    if (w0 >= 1) {
	    	// w0 at or above 1: no rise or set and state 1; at or below -1: no rise or set and
	    	// state 0.
	    	state = 1;
	    	sunrise = sunset = -1;
	    } else if (w0 <= -1) {
	    	state = 0;
	    	sunrise = sunset = -1;
	    } else {
	    	// Calculate Jday for sunRise and sunDown
	    	float a = (float) (Math.acos(w0) / (2.0*Math.PI));
    	
	    	sunrise = Math.round((Jt - a) * 86400000) + 946728000000l; // sunRise
	    	sunset = Math.round((Jt + a) * 86400000) + 946728000000l; // sunDown

	        // Is the sun out?
	        if (sunrise < date && sunset > date) {
	        	// state 0 only when date lies strictly between rise and set; a date exactly at
	        	// either edge gives 1.
	        	state = 0;
	        } else {
	        	state = 1;
	        }
	    }
	}


}
