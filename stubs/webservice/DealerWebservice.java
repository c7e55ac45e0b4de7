// Stands in for the dealer webservice that DealerApi calls (BASE_URL, set by "dealer.api.url"): it answers
// each endpoint from the data file dealer-data.json and the request, and serves placeholder vehicle images.
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DealerWebservice {

	static final String[] ENDPOINTS = { "getWebsite/getCouponsListing", "getWebsite", "vehiclesHelper/getInventory",
			"websiteHelper/getValuesForSearchbox", "vehiclesHelper/getVehicleDetails", "addVehicleToUserGarage",
			"deleteVehicleFromUserGarage", "registerMobileUser", "sendLead", "getScheduleServiceSlots", "getCouponDetails" };
	static final String HOURS = "\0Api_Object_WorkingHours\0_data";
	// Request filter names (the first word of a "where" key, or "field") -> vehicle JSON keys.
	static final Map<String, String> KEYS = Map.of("year", "Year", "SField_Price", "Final_Price", "standardbody", "Body",
			"make", "Make", "model", "Model", "vuid", "VUID", "dealer_id", "dealer_id", "NewUsed", "NewUsed", "isspecial", "isspecial");

	private final HttpServer server;
	private JSONObject data;
	private String minAppVersion;
	private final Map<String, Set<String>> garages = new HashMap<>();
	private final Map<String, String> tokens = new HashMap<>();
	private final List<JSONObject> leads = new ArrayList<>();
	private final Map<String, Set<String>> bookings = new HashMap<>();

	private DealerWebservice(HttpServer server) {
		this.server = server;
		reset();
		server.createContext("/", this::handle);
	}

	/** Port 0 takes a free one. The server's threads are daemons, so it ends with its caller's JVM. */
	public static DealerWebservice start(int port) {
		try {
			DealerWebservice ws = new DealerWebservice(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
			// The dispatcher thread takes its daemon flag from the thread that starts the server.
			Thread starter = new Thread(ws.server::start);
			starter.setDaemon(true);
			starter.start();
			starter.join();
			return ws;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void main(String[] args) throws InterruptedException {
		System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
		Thread.currentThread().join();
	}

	public String baseUrl() {
		return host() + "/index.php/";
	}

	public void stop() {
		server.stop(0);
	}

	/** Reloads the data file and forgets garages, tokens, leads and bookings. */
	public synchronized void reset() {
		try (InputStream in = DealerWebservice.class.getResourceAsStream("/webservice/dealer-data.json")) {
			data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			minAppVersion = data.getString("MinAppVersion");
		} catch (IOException | JSONException e) {
			throw new IllegalStateException(e);
		}
		garages.clear();
		tokens.clear();
		leads.clear();
		bookings.clear();
	}

	public synchronized void setMinAppVersion(String version) {
		minAppVersion = version;
	}

	/** Replaces the data file's coupons until the next reset. */
	public synchronized void setCoupons(JSONArray coupons) throws JSONException {
		data.put("coupons", coupons);
	}

	/** The sendLead requests kept, each with its leadKey and leadData. */
	public synchronized List<JSONObject> leads() {
		return new ArrayList<>(leads);
	}

	public synchronized Set<String> garage(String deviceId) {
		return new LinkedHashSet<>(garageOf(deviceId));
	}

	public synchronized String token(String deviceId) {
		return tokens.get(deviceId);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getRawPath();
		String type = "application/json; charset=utf-8";
		int status = 200;
		byte[] body;
		try {
			if (path.startsWith("/images/")) {
				body = image(path);
				type = "image/png";
			} else {
				body = answer(path.substring(path.indexOf("/index.php/") + 11)).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			status = e instanceof NoSuchElementException ? 404 : 400;
			body = ("{\"error\": " + JSONObject.quote(String.valueOf(e)) + "}").getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}

	/** rest is "<endpoint>/<URL-encoded JSON>"; sendLead's JSON may hold raw slashes. */
	private String answer(String rest) throws Exception {
		for (String endpoint : ENDPOINTS) {
			if (rest.startsWith(endpoint + "/")) {
				JSONObject req = new JSONObject(URLDecoder.decode(rest.substring(endpoint.length() + 1), "UTF-8"));
				return answer(endpoint, req, req.optString("deviceId")).toString();
			}
		}
		throw new NoSuchElementException(rest);
	}

	private Object answer(String endpoint, JSONObject req, String device) throws JSONException {
		JSONObject website = data.getJSONObject("website");
		JSONObject filter = req.optJSONObject("filter") != null ? req.optJSONObject("filter") : new JSONObject();
		switch (endpoint) {
		case "getWebsite":
			if (below(req.optString("appVersion"), minAppVersion))
				return new JSONObject().put("flash", data.getJSONObject("flash"));
			return new JSONObject(website.toString()).put("VehiclesInUserGarage", new JSONArray(garageOf(device)));
		case "getWebsite/getCouponsListing":
			return data.getJSONArray("coupons");
		case "getCouponDetails":
			return find(data.getJSONArray("coupons"), "Id", req.optString("couponId"));
		case "vehiclesHelper/getInventory": {
			List<JSONObject> found = vehicles(filter.optJSONObject("where"), null);
			JSONArray order = filter.optJSONArray("order");
			if (order != null) {
				String[] o = order.getString(0).split(" ");
				Comparator<JSONObject> byKey = (a, b) -> compare(a.optString(o[0]), b.optString(o[0]));
				found.sort(o.length > 1 && o[1].equalsIgnoreCase("DESC") ? byKey.reversed() : byKey);
			}
			JSONArray limit = filter.optJSONArray("limit");
			int start = limit != null ? limit.getInt(0) : 0;
			int end = limit != null ? Math.min(found.size(), start + limit.getInt(1)) : found.size();
			JSONObject reply = new JSONObject().put("VehiclesCount", found.size());
			for (int i = start; i < end; i++)
				reply.put(String.valueOf(i - start), vehicle(found.get(i)));
			return reply;
		}
		case "websiteHelper/getValuesForSearchbox": {
			String field = req.getString("field");
			Map<String, Integer> counts = new TreeMap<>(DealerWebservice::compare);
			for (JSONObject v : vehicles(filter.optJSONObject("where"), field))
				if (!v.optString(KEYS.get(field)).isEmpty())
					counts.merge(v.optString(KEYS.get(field)), 1, Integer::sum);
			JSONArray reply = new JSONArray();
			for (Map.Entry<String, Integer> e : counts.entrySet())
				reply.put(new JSONObject().put("value", e.getKey()).put("vehiclesCount", e.getValue()));
			return reply;
		}
		case "vehiclesHelper/getVehicleDetails": {
			JSONObject v = find(data.getJSONArray("vehicles"), "VUID", req.optString("vuid"));
			if (req.has("equipment_details_only"))
				return new JSONObject().put("equipment", v.has("equipment") ? v.getJSONObject("equipment") : new JSONObject());
			return vehicle(v);
		}
		case "addVehicleToUserGarage":
			if (!known(req.optString("vuid")))
				return new JSONObject().put("result", false);
			garageOf(device).add(req.optString("vuid"));
			return new JSONObject().put("result", true);
		case "deleteVehicleFromUserGarage": {
			JSONArray vuids = req.optJSONArray("vuid") != null ? req.optJSONArray("vuid") : new JSONArray();
			for (int i = 0; i < vuids.length(); i++)
				if (!known(vuids.getString(i)))
					return new JSONObject().put("result", false);
			for (int i = 0; i < vuids.length(); i++)
				garageOf(device).remove(vuids.getString(i));
			return new JSONObject().put("result", true);
		}
		case "registerMobileUser":
			tokens.put(device, req.getString("deviceToken"));
			return new JSONObject().put("result", true);
		case "sendLead": {
			JSONObject leadKeys = website.getJSONObject("LeadKeys");
			JSONObject lead = req.optJSONObject("leadData");
			String name = null;
			for (Iterator<String> it = leadKeys.keys(); it.hasNext();) {
				String key = it.next();
				if (leadKeys.getString(key).equals(req.optString("leadKey")))
					name = key;
			}
			if (name == null || lead == null)
				return new JSONObject().put("status", "error");
			leads.add(req);
			if (name.equals("schedule_service"))
				booked(lead.optString("dealer_id")).add(lead.optString("scheduled_date") + " " + lead.optString("scheduled_hour"));
			return new JSONObject().put("status", "success");
		}
		default: // getScheduleServiceSlots
			return new JSONObject().put("result", slots(req.optString("dealer_id")));
		}
	}

	/** Hourly "yyyy-MM-dd HH:mm" slots of the next 7 days (UTC, as the app formats them) inside the
	 * Service department's working hours, less the booked ones. */
	private JSONArray slots(String dealerId) throws JSONException {
		JSONArray slots = new JSONArray();
		JSONObject departments = find(data.getJSONObject("website").getJSONArray("Dealers"), "Id", dealerId).getJSONObject("departments");
		for (Iterator<String> it = departments.keys(); it.hasNext();) {
			JSONObject department = departments.getJSONArray(it.next()).getJSONObject(0);
			if (!department.getString("Department_Name").equalsIgnoreCase("Service"))
				continue;
			JSONObject hours = department.getJSONObject("WorkingHours").getJSONObject(HOURS);
			for (LocalDate day = LocalDate.now(ZoneOffset.UTC).plusDays(1), last = day.plusDays(7); day.isBefore(last); day = day.plusDays(1)) {
				for (Iterator<String> h = hours.keys(); h.hasNext();) {
					JSONObject wh = hours.getJSONObject(h.next());
					if (wh.getInt("week_day") != day.getDayOfWeek().getValue())
						continue;
					int end = LocalTime.parse(wh.getString("end_time")).toSecondOfDay();
					for (int s = LocalTime.parse(wh.getString("start_time")).toSecondOfDay(); s + 3600 <= end; s += 3600) {
						String slot = day + " " + LocalTime.ofSecondOfDay(s);
						if (!booked(dealerId).contains(slot))
							slots.put(slot);
					}
				}
			}
			break;
		}
		return slots;
	}

	/** The vehicles matching every "where" entry whose name is not skipField, in data-file order. */
	private List<JSONObject> vehicles(JSONObject where, String skipField) throws JSONException {
		List<JSONObject> found = new ArrayList<>();
		JSONArray all = data.getJSONArray("vehicles");
		for (int i = 0; i < all.length(); i++)
			if (matches(all.getJSONObject(i), where, skipField))
				found.add(all.getJSONObject(i));
		return found;
	}

	private static boolean matches(JSONObject v, JSONObject where, String skipField) throws JSONException {
		if (where == null)
			return true;
		for (Iterator<String> it = where.keys(); it.hasNext();) {
			String name = it.next();
			String[] p = name.split(" "); // e.g. "year >=" -> field and operator
			Object want = where.get(name);
			if (p[0].equals(skipField))
				continue;
			if (p[0].equals("keyword")) {
				String text = (v.optString("Year") + " " + v.optString("Make") + " " + v.optString("Model") + " "
						+ v.optString("Trim") + " " + v.optString("StockNumber")).toLowerCase();
				// The app sends the keyword form-encoded ("civic+lx").
				for (String word : URLDecoder.decode(want.toString(), StandardCharsets.UTF_8).toLowerCase().trim().split("\\s+"))
					if (!text.contains(word))
						return false;
				continue;
			}
			if (!KEYS.containsKey(p[0]))
				continue;
			String have = v.optString(KEYS.get(p[0]));
			if (want instanceof JSONArray) {
				boolean any = false;
				for (int i = 0; i < ((JSONArray) want).length(); i++)
					any |= have.equals(((JSONArray) want).getString(i));
				if (!any)
					return false;
			} else if (p.length > 1) {
				int c = compare(have, want.toString());
				if (p[1].equals(">=") ? c < 0 : c > 0)
					return false;
			} else if (!have.equals(want.toString())) {
				return false;
			}
		}
		return true;
	}

	/** A copy of the data-file vehicle with its Dealer, garage owners, image URLs, equipment text and seo_url. */
	private JSONObject vehicle(JSONObject v) throws JSONException {
		String vuid = v.getString("VUID");
		JSONObject out = new JSONObject(v.toString());
		out.remove("photos");
		out.put("Dealer", find(data.getJSONObject("website").getJSONArray("Dealers"), "Id", v.getString("dealer_id")));
		int owners = 0;
		for (Set<String> garage : garages.values())
			if (garage.contains(vuid))
				owners++;
		out.put("AmountOfGarageOwners", owners);
		JSONArray images = new JSONArray(), medium = new JSONArray();
		for (int i = 0; i < v.optInt("photos"); i++) {
			images.put(host() + "/images/" + vuid + "/" + i + "/w_640/h_480");
			medium.put(host() + "/images/" + vuid + "/" + i + "/w_320/h_240");
		}
		out.put("images", images).put("images_medium", medium);
		// Without photos the main image is "" (the app scales it, so it may not be null).
		out.put("main_image_url", medium.length() > 0 ? host() + "/images/" + vuid + "/0/w_160/h_120" : "");
		StringBuilder equipment = new StringBuilder();
		JSONObject sections = v.has("equipment") ? v.getJSONObject("equipment") : new JSONObject();
		for (Iterator<String> it = sections.keys(); it.hasNext();) {
			JSONArray items = sections.getJSONArray(it.next());
			for (int i = 0; i < items.length(); i++)
				equipment.append(equipment.length() > 0 ? ", " : "").append(items.getString(i));
		}
		out.put("equipment", equipment.toString());
		out.put("seo_url", host() + "/vehicle/" + vuid);
		return out;
	}

	/** A placeholder PNG of the size in the path's /w_<n>/ and /h_<n> (as DisplayScale writes them, e.g. w_200.0). */
	private static byte[] image(String path) throws IOException {
		int w = size(path, "w"), h = size(path, "h");
		BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(new Color(path.replaceAll("/[wh]_[^/]*", "").hashCode() & 0xffffff));
		g.fillRect(0, 0, w, h);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static int size(String path, String name) {
		Matcher m = Pattern.compile("/" + name + "_(\\d+(\\.\\d+)?)").matcher(path);
		return m.find() ? Math.max(1, Math.min(2000, (int) Double.parseDouble(m.group(1)))) : 100;
	}

	private static JSONObject find(JSONArray list, String key, String value) throws JSONException {
		for (int i = 0; i < list.length(); i++)
			if (list.getJSONObject(i).optString(key).equals(value))
				return list.getJSONObject(i);
		throw new NoSuchElementException(key + " " + value);
	}

	private boolean known(String vuid) throws JSONException {
		try {
			return find(data.getJSONArray("vehicles"), "VUID", vuid) != null;
		} catch (NoSuchElementException e) {
			return false;
		}
	}

	private Set<String> garageOf(String deviceId) {
		return garages.computeIfAbsent(deviceId, k -> new LinkedHashSet<>());
	}

	private Set<String> booked(String dealerId) {
		return bookings.computeIfAbsent(dealerId, k -> new LinkedHashSet<>());
	}

	private String host() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** Numerically when both are numbers, else as text. */
	static int compare(String a, String b) {
		try {
			return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
		} catch (NumberFormatException e) {
			return a.compareToIgnoreCase(b);
		}
	}

	/** True when both are dotted numbers and version is lower than min; anything else is not below. */
	static boolean below(String version, String min) {
		try {
			String[] v = version.split("\\."), m = min.split("\\.");
			for (int i = 0; i < Math.max(v.length, m.length); i++) {
				int a = i < v.length ? Integer.parseInt(v[i]) : 0, b = i < m.length ? Integer.parseInt(m[i]) : 0;
				if (a != b)
					return a < b;
			}
		} catch (NumberFormatException e) {
			// not a version number
		}
		return false;
	}
}
