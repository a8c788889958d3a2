package app.ui;

/**
 * Plain data holder. Until it is filled, the defaults below apply, and ready starts out true.
 */
public class WeatherInfo  {

    public String city = null;
    public String country = null;
    public int temperature = 0;
    public int humidity=0;
    public boolean ready = true;
    public String condition = "Unknown";
    public int windSpeed = 0;
    public String windDirection = "North";
    public String windDirectionShort = "N";
    public String windDescription = "Light air";



}
