package app.ui;

/**
 * Plain data holder. Until it is filled, the defaults below apply, and isDay starts out true.
 */
public class WeatherInfo  {

    public String timestampFrom = null;
    public String timestampTo = null;
    public int symbolNumber = 0;
    public int period=0;
    public boolean isDay = true;
    public String weatherType = "Unknown";
    public int temperature = 0;
    public String windDirection = "North";
    public String windDirectionShort = "N";
    public String windDescription = "Light air";



}
