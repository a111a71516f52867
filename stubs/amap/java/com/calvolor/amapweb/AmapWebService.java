/*
 * Stand-in for AMap's web service (restapi.amap.com), which can't be reached here: a local HTTP proxy for
 * the JVM's proxy settings. It takes `CONNECT restapi.amap.com:443`, serves TLS for that host with a
 * certificate made at start with the JDK's keytool (its key store is also the run's trust store), and
 * answers reverse geocoding (/v3/geocode/regeo) and place search (/v3/place/text) from the places of
 * shop-data.json. Anything else, such as the map's tiles, gets 404.
 */
package com.calvolor.amapweb;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class AmapWebService {

    /** The password of the key store, which is also the trust store. */
    public static final String PASSWORD = "amapweb";

    static class Place {
        String name, address, city;
        double longitude, latitude;
    }

    private static final Gson GSON = new Gson();
    private final List<Place> places;
    private final File keyStore;
    private final SSLSocketFactory tls;
    private final ServerSocket proxy;

    public static AmapWebService start() {
        try {
            return new AmapWebService();
        } catch (Exception e) {
            throw new IllegalStateException("AMap web service failed to start", e);
        }
    }

    private AmapWebService() throws Exception {
        JsonObject data = new JsonParser().parse(new InputStreamReader(
                AmapWebService.class.getResourceAsStream("/shop-data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        places = GSON.fromJson(data.get("places"), new TypeToken<List<Place>>() { }.getType());
        keyStore = File.createTempFile("restapi.amap.com", ".p12");
        keyStore.delete();
        keyStore.deleteOnExit();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "restapi", "-keyalg", "RSA", "-dname", "CN=restapi.amap.com", "-ext", "SAN=dns:restapi.amap.com",
                "-storetype", "PKCS12", "-keystore", keyStore.getPath(), "-storepass", PASSWORD)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            keys.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD.toCharArray());
        // Trust managers of its own: without them Conscrypt (Robolectric's first TLS provider) would make the JVM's
        // default trust now and keep it, before the run's trust store is set.
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keys);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), trust.getTrustManagers(), null);
        tls = context.getSocketFactory();
        proxy = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::accept, "amap-web-service");
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return proxy.getLocalPort();
    }

    /** The key store file, a trust store holding the certificate of restapi.amap.com. */
    public String trustStore() {
        return keyStore.getPath();
    }

    private void accept() {
        while (true) {
            try {
                Socket socket = proxy.accept();
                Thread connection = new Thread(() -> serve(socket), "amap-web-service-connection");
                connection.setDaemon(true);
                connection.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            String request = line(in);
            while (!line(in).isEmpty()) {
                // the proxy request's headers
            }
            if (!request.startsWith("CONNECT restapi.amap.com:443 ")) {
                answer(s.getOutputStream(), "404 Not Found", "");
                return;
            }
            s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            SSLSocket ssl = (SSLSocket) tls.createSocket(s, "restapi.amap.com", 443, true);
            ssl.setUseClientMode(false);
            InputStream tlsIn = new BufferedInputStream(ssl.getInputStream());
            for (String line = line(tlsIn); !line.isEmpty(); line = line(tlsIn)) {
                String path = line.split(" ")[1];
                int length = 0;
                for (String header = line(tlsIn); !header.isEmpty(); header = line(tlsIn)) {
                    if (header.toLowerCase().startsWith("content-length:")) {
                        length = Integer.parseInt(header.substring(15).trim());
                    }
                }
                byte[] body = tlsIn.readNBytes(length);
                // Parameters come only from the form body in this stub, and no key is checked; the
                // real service takes them on the query string of a GET request and refuses a
                // request without a valid key.
                if (path.startsWith("/v3/geocode/regeo")) {
                    answer(ssl.getOutputStream(), "200 OK", GSON.toJson(regeo(form(body))));
                } else if (path.startsWith("/v3/place/text")) {
                    answer(ssl.getOutputStream(), "200 OK", GSON.toJson(placeText(form(body))));
                } else {
                    answer(ssl.getOutputStream(), "404 Not Found", "");
                }
            }
        } catch (IOException e) {
            // the client closed the connection
        }
    }

    /** The places within the radius of the point, nearest first, and the address of the nearest. */
    private JsonObject regeo(Map<String, String> form) {
        String[] point = form.get("location").split(",");
        double longitude = Double.parseDouble(point[0]);
        double latitude = Double.parseDouble(point[1]);
        // The radius has no default in this stub, while the real service uses 1000 metres when
        // none is given; pois also come back here whatever extensions asks for, while the real
        // service lists them only with extensions=all.
        double radius = Double.parseDouble(form.get("radius"));
        List<Place> near = new ArrayList<>();
        for (Place place : places) {
            if (metres(place, longitude, latitude) <= radius) {
                near.add(place);
            }
        }
        near.sort(Comparator.comparingDouble(place -> metres(place, longitude, latitude)));
        JsonObject component = new JsonObject();
        JsonObject regeocode = new JsonObject();
        regeocode.addProperty("formatted_address", near.isEmpty() ? "" : near.get(0).address);
        if (!near.isEmpty()) {
            component.addProperty("city", near.get(0).city);
        }
        regeocode.add("addressComponent", component);
        JsonArray pois = new JsonArray();
        for (Place place : near) {
            JsonObject poi = poi(place);
            poi.addProperty("distance", String.valueOf(Math.round(metres(place, longitude, latitude))));
            pois.add(poi);
        }
        regeocode.add("pois", pois);
        JsonObject answer = ok();
        answer.add("regeocode", regeocode);
        return answer;
    }

    /** The places whose name or address holds the keywords, in the city when one is given. */
    private JsonObject placeText(Map<String, String> form) {
        String keywords = form.get("keywords");
        String city = form.getOrDefault("city", "");
        JsonArray pois = new JsonArray();
        for (Place place : places) {
            // Plain substring tests on name, address and city replace the real keyword search, and
            // every match comes back in one answer, without the real service's paging by offset
            // and page.
            if ((place.name.contains(keywords) || place.address.contains(keywords)) && place.city.startsWith(city)) {
                pois.add(poi(place));
            }
        }
        JsonObject answer = ok();
        answer.addProperty("count", String.valueOf(pois.size()));
        answer.add("pois", pois);
        return answer;
    }

    private JsonObject poi(Place place) {
        JsonObject poi = new JsonObject();
        poi.addProperty("id", "P" + places.indexOf(place));
        poi.addProperty("name", place.name);
        poi.addProperty("address", place.address);
        poi.addProperty("cityname", place.city);
        poi.addProperty("location", place.longitude + "," + place.latitude);
        return poi;
    }

    /**
     * Every answer in this stub reports success with fixed codes; the real service answers errors,
     * such as a bad key or bad parameters, with status 0 and another infocode.
     */
    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "1");
        answer.addProperty("info", "OK");
        answer.addProperty("infocode", "10000");
        return answer;
    }

    private static double metres(Place place, double longitude, double latitude) {
        double x = Math.toRadians(place.longitude - longitude) * Math.cos(Math.toRadians((place.latitude + latitude) / 2));
        return Math.hypot(x, Math.toRadians(place.latitude - latitude)) * 6371000;
    }

    private static Map<String, String> form(byte[] body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return form;
    }

    /** One line of a request without its CRLF; empty at the end of the headers or of the stream. */
    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString("UTF-8");
    }

    private static void answer(OutputStream out, String status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/json;charset=UTF-8\r\nContent-Length: "
                + body.length + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }
}
