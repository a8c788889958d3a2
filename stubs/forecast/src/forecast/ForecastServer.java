// Stand-in for the forecast server api.weather.example, which cannot be had here: a small HTTP
// server, reached as an HTTP proxy, that answers get-weather-short from periods.txt and the clock.
package forecast;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;

public class ForecastServer {

    /** The columns of periods.txt, in order; all but city, fromHour and toHour become attributes. */
    private static final String[] COLUMNS = {"city", "period", "fromHour", "toHour", "symbol_number",
            "is_day", "weather_type", "temperature", "precipitation", "pressure", "wind_direction_degree",
            "wind_direction_name", "wind_direction_code", "wind_speed", "wind_speed_name"};

    private final HttpServer server;
    private final List<String[]> periods;

    private ForecastServer(HttpServer server, List<String[]> periods) {
        this.server = server;
        this.periods = periods;
    }

    /** Starts on 127.0.0.1 at the port (0: any free one) with the data of -Dforecast.data. */
    public static ForecastServer start(int port) {
        try {
            Path data = Path.of(System.getProperty("forecast.data", "stubs/forecast/periods.txt"));
            List<String[]> periods = new ArrayList<>();
            for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
                if (!line.isBlank() && !line.startsWith("#")) {
                    periods.add(line.split("\\|", -1));
                }
            }
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ForecastServer forecastServer = new ForecastServer(server, periods);
            server.createContext("/", forecastServer::handle);
            server.start();
            return forecastServer;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (!"/api/v1/get-weather-short".equals(exchange.getRequestURI().getPath())) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String city = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("city_id=")) {
                city = URLDecoder.decode(pair.substring(8), StandardCharsets.UTF_8);
            }
        }
        byte[] body = answer(city, ZonedDateTime.now(ZoneId.systemDefault())).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The document for the city: its location, and the forecast of the period that holds now. */
    private String answer(String city, ZonedDateTime now) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><weatherdata>");
        xml.append("<location id=\"").append(escape(city)).append("\"/>");
        for (String[] row : periods) {
            int fromHour = Integer.parseInt(row[2].trim());
            int toHour = Integer.parseInt(row[3].trim());
            ZonedDateTime from = at(now.toLocalDate(), fromHour, now.getZone());
            ZonedDateTime to = at(now.toLocalDate(), toHour, now.getZone());
            if (!row[0].equals(city) || now.isBefore(from) || !now.isBefore(to)) {
                continue;
            }
            xml.append(String.format("<forecast time_from=\"%02d:00\" time_to=\"%02d:00\"", fromHour, toHour % 24));
            xml.append(" timestamp_from=\"").append(from.toEpochSecond()).append('"');
            xml.append(" timestamp_to=\"").append(to.toEpochSecond()).append('"');
            for (int i = 1; i < COLUMNS.length; i++) {
                if (i != 2 && i != 3) {
                    xml.append(' ').append(COLUMNS[i]).append("=\"").append(escape(row[i].trim())).append('"');
                }
            }
            xml.append("/>");
            break;
        }
        return xml.append("</weatherdata>").toString();
    }

    /** The hour of that day (24 is the next midnight) in the zone. */
    private static ZonedDateTime at(LocalDate day, int hour, ZoneId zone) {
        return day.plusDays(hour / 24).atTime(hour % 24, 0).atZone(zone);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    public static void main(String[] args) {
        ForecastServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Forecast stand-in listening on 127.0.0.1:" + server.port());
    }
}
