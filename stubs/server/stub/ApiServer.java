/*
 * Stand-in for the app's web API (the *.ashx handlers at eyupkultursanat.api.url), its images, and
 * the Google Directions XML service (eyupkultursanat.directions.url), for runs where neither can be
 * reached. Every answer is computed per request from a JSON data file (system property stub.data,
 * default stubs/server/data.json) whose dates are day offsets from today.
 */
package stub;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.text.Collator;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Each request is answered on a pool thread from the index maps, which are filled once in the
 * constructor and only read afterwards. Dates are resolved against LocalDate.now() at request
 * time, so one data file keeps giving dates around today. The only state that changes is the
 * applications list.
 */
public final class ApiServer {
    /**
     * The locale for month and weekday names and for sorting trainer names.
     */
    private static final Locale TR = new Locale("tr", "TR");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** The app's own marks: category 15 opens the courses screen; a venue row named so opens a course. */
    private static final int EGITIM_KATEGORI = 15;
    /**
     * The kategoriAdi that placeDetail gives to course rows.
     */
    private static final String EGITIMLER = "EĞİTİMLER";

    /**
     * The data file's directory; image paths resolve against it, both for serving and for reading
     * sizes.
     */
    private final File root;
    private final HttpServer server;
    private final ExecutorService pool;
    /**
     * The whole parsed file; banners and top-level categories are read straight from it,
     * everything else through the maps.
     */
    private final JsonObject data;
    /**
     * Keyed by id. Insertion order is file order, and the lists come out in that order. A later
     * duplicate id replaces the value but keeps the first one's position.
     */
    private final Map<Integer, JsonObject> cats = new LinkedHashMap<>(), places = new LinkedHashMap<>(),
            persons = new LinkedHashMap<>(), events = new LinkedHashMap<>(), eduCats = new LinkedHashMap<>(),
            courses = new LinkedHashMap<>();
    /**
     * Handler threads add to this while a caller may be reading applications().
     */
    private final List<Map<String, String>> applications = new CopyOnWriteArrayList<>();

    public static ApiServer start() {
        return start(System.getProperty("stub.data", "stubs/server/data.json"));
    }

    /** Reads the data file and starts serving on 127.0.0.1 at a free port. */
    public static ApiServer start(String dataPath) {
        // Port 0 lets the OS choose a free port; baseUrl reports the port it chose.
        return start(dataPath, 0);
    }

    /** Reads the data file and starts serving on 127.0.0.1 at the given port (0: a free one). */
    public static ApiServer start(String dataPath, int port) {
        try {
            // An absolute path makes getParentFile non-null even for a bare name such as
            // data.json.
            return new ApiServer(new File(dataPath).getAbsoluteFile(), port);
        } catch (IOException e) {
            // A failure to read the file or bind the port surfaces unchecked, so callers need no
            // throws clause.
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        ApiServer server = args.length > 0 ? start(args[0]) : start();
        // The URL that clients should use, since the port is chosen at start.
        System.out.println(server.baseUrl());
        // A thread joining itself waits forever, which keeps the JVM alive even though every
        // server thread is a daemon.
        Thread.currentThread().join();
    }

    private ApiServer(File dataFile, int port) throws IOException {
        root = dataFile.getParentFile();
        data = new JsonParser().parse(Files.readString(dataFile.toPath())).getAsJsonObject();
        // Top-level categories and their subs go into one map, so a kategoriID can name either.
        for (JsonObject c : objs(data, "kategoriler")) {
            cats.put(num(c, "id"), c);
            for (JsonObject sub : objs(c, "altKategoriler")) {   // sub-categories take the parent's colour and icon
                for (String k : new String[] {"renkKodu", "ikon", "gorsel"}) {
                    // Only missing keys are copied, so a sub's own values win. This changes the
                    // sub's object inside data, so later reads through data see the copied keys
                    // too.
                    if (!sub.has(k) && c.has(k)) sub.add(k, c.get(k));
                }
                cats.put(num(sub, "id"), sub);
            }
        }
        index("mekanlar", places);
        index("kisiler", persons);
        index("etkinlikler", events);
        index("egitimKategorileri", eduCats);
        index("egitimler", courses);
        // A backlog of 0 leaves the queue length to the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {   // daemon threads: a server never stopped does not keep the JVM up
            Thread t = new Thread(r, "stub-api");
            t.setDaemon(true);
            return t;
        });
        // Exchanges run on the pool, so several requests can be handled at once.
        server.setExecutor(pool);
        // One context for every path; handle dispatches on the path itself.
        server.createContext("/", this::handle);
        Thread starter = new Thread(server::start);   // its dispatcher thread inherits daemon from this one
        starter.setDaemon(true);
        starter.start();
        try {
            // Waiting for start() to return means the dispatcher is running before the constructor
            // returns.
            starter.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag that join cleared.
            Thread.currentThread().interrupt();
        }
    }

    public String baseUrl() {
        // Reads the bound port, which matters when port 0 was asked for.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Points the app's API and directions URLs at this server. */
    public void pointAppHere() {
        // The app reads these properties when it builds a request, so this must run before the app
        // asks for anything.
        System.setProperty("eyupkultursanat.api.url", baseUrl());
        System.setProperty("eyupkultursanat.directions.url", baseUrl() + "directions/xml");
    }

    public void stop() {
        // A delay of 0 means open exchanges are not waited for, and shutdownNow interrupts the
        // pool threads.
        server.stop(0);
        pool.shutdownNow();
    }

    /** The applications SetEducationForm kept, each with the keys name, gsm, email, id. */
    public List<Map<String, String>> applications() {
        // A copy, so the caller's list stays fixed while later applications arrive.
        return new ArrayList<>(applications);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            // Drops the leading slash, so the bare path "/" becomes "" and reaches the 404
            // default.
            String path = ex.getRequestURI().getPath().substring(1);
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            if (path.startsWith("images/")) {
                // The pattern admits no further slash, so only files directly in the images folder
                // are served. A name like ".." names a directory and fails isFile.
                if (!path.matches("images/[\\w.-]+") || !new File(root, path).isFile()) throw new Status(404, "no image " + path);
                // Sent as image/png whatever the file holds.
                send(ex, 200, "image/png", Files.readAllBytes(new File(root, path).toPath()));
            } else if (path.equals("directions/xml")) {
                // origin and destination are passed on as raw query strings and may be null when
                // absent.
                send(ex, 200, "application/xml; charset=utf-8", Directions.xml(q.get("origin"), q.get("destination")).getBytes(UTF_8));
            } else {
                if (path.equals("SetEducationForm.ashx")) {
                    if (!ex.getRequestMethod().equals("POST")) throw new Status(405, "POST only");
                    // For this endpoint the form body replaces the query parameters entirely.
                    q = form(new String(ex.getRequestBody().readAllBytes(), UTF_8));
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer(path, q)).getBytes(UTF_8));
            }
        } catch (Status s) {
            // Endpoint errors carry their own code (400, 404 or 405) and a plain-text reason.
            send(ex, s.code, "text/plain; charset=utf-8", s.getMessage().getBytes(UTF_8));
        } catch (RuntimeException e) {
            // Any other runtime failure, such as a missing JSON field or an unparsable day,
            // becomes a 500 carrying the exception text.
            send(ex, 500, "text/plain; charset=utf-8", e.toString().getBytes(UTF_8));
        } finally {
            // Closing ends the exchange on every path, including the error paths.
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // HttpServer reads a length of 0 as chunked, so an empty file is sent chunked and ends
        // when the stream closes.
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Splits on & and then on the first =, URL-decoding both sides as UTF-8 (+ becomes a space).
     * For example, "a=1&b&c=x%3Dy" gives a=1, b="" and c="x=y". A repeated key keeps its last
     * value, and null or empty input gives an empty map.
     */
    private static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                m.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return m;
    }

    @SuppressWarnings("serial")
    private static final class Status extends RuntimeException {
        final int code;

        Status(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    // ---- endpoints ----

    private Object answer(String path, Map<String, String> q) {
        switch (path) {
            case "GetMainBannerList.ashx":
                // Each banner joins its event and that event's category; the banner's own gorsel
                // overrides the event's.
                return obj("bannerListe", map(objs(data, "bannerlar"), b -> {
                    JsonObject e = events.get(num(b, "etkinlikID")), c = cats.get(num(e, "kategoriID"));
                    return obj("kategoriAdi", str(c, "kategoriAdi"), "id", num(e, "id"), "renkKodu", str(c, "renkKodu"),
                            "etkinlikAdi", str(e, "etkinlikAdi"), "gorsel", gorsel(b.has("gorsel") ? str(b, "gorsel") : str(e, "gorsel")),
                            "kisaAciklama", str(b, "kisaAciklama"));
                }));
            case "GetMainDateList.ashx": {   // every day from the first to the last active day
                // A sorted set, so days shared by several events count once.
                TreeSet<LocalDate> active = new TreeSet<>();
                events.values().forEach(e -> active.addAll(dates(e)));
                List<Object> out = new ArrayList<>();
                // Gap days between active days are included with etkinlikVarmi false: active days
                // at offsets 0 and +2 give three rows, the middle one false. With no active days,
                // d starts null and nothing is added.
                for (LocalDate d = active.isEmpty() ? null : active.first(); d != null && !d.isAfter(active.last()); d = d.plusDays(1)) {
                    out.add(gun(d, active.contains(d)));
                }
                return obj("takvimListe", out);
            }
            case "GetMainContentListForDate.ashx": {
                LocalDate day;
                try {
                    // String.valueOf turns a missing tarih into "null", which fails to parse and
                    // so yields the 400.
                    day = LocalDate.parse(String.valueOf(q.get("tarih")));
                } catch (RuntimeException e) {
                    throw new Status(400, "tarih must be yyyy-MM-dd");
                }
                return obj("etkinlikListe", eventList(e -> dates(e).contains(day)));
            }
            case "GetCategoryList.ashx":
                // With an id, the answer is that category's subs (404 if unknown, and empty for a
                // sub); without one, only the top level.
                return obj("kategoriListe", map(q.containsKey("id") ? objs(find(cats, q, "id"), "altKategoriler") : objs(data, "kategoriler"), this::category));
            case "GetContentListByCategoryID.ashx": {   // a category's events include its sub-categories'
                // With no id, every event is listed.
                if (!q.containsKey("id")) return obj("etkinlikListe", eventList(e -> true));
                JsonObject c = find(cats, q, "id");
                // Only one level down: events of the category itself or of its direct subs.
                return obj("etkinlikListe", eventList(e -> num(e, "kategoriID") == num(c, "id")
                        || objs(c, "altKategoriler").stream().anyMatch(sub -> num(sub, "id") == num(e, "kategoriID"))));
            }
            case "GetContentDetailByID.ashx":
                return obj("etkinlik", eventDetail(find(events, q, "id")));
            case "GetPlaceListByCategoryID.ashx": {
                int id = intParam(q, "id");
                // Each place listed needs at least one gorseller entry, or get(0) throws and
                // handle answers 500.
                List<Object> out = map(filter(places.values(), p -> num(p, "kategoriID") == id), p -> obj("id", num(p, "id"),
                        "mekanAdi", str(p, "mekanAdi"), "mekan_id", num(p, "id"), "gorsel", gorsel(strs(p, "gorseller").get(0))));
                // A category with no places gives 404 rather than an empty list.
                if (out.isEmpty()) throw new Status(404, "no place category " + id);
                return obj("mekanListesi", out);
            }
            case "GetPlaceDetailByID.ashx":
                return obj("mekan", placeDetail(find(places, q, "id")));
            case "GetPersonDetailByID.ashx": {
                JsonObject p = find(persons, q, "id");
                return obj("kisi", obj("id", num(p, "id"), "kisiAdi", str(p, "kisiAdi"), "gorsel", gorsel(str(p, "gorsel")),
                        "aciklama", str(p, "aciklama"), "unvan", strs(p, "unvan"), "kapak", gorsel(str(p, "kapak"))));
            }
            case "GetTrainerList.ashx": {   // trainers: whoever teaches a course term, by name
                Set<Integer> ids = new LinkedHashSet<>();
                // Ids are gathered from every term of every course; the set keeps each once, in
                // first-seen order, before sorting.
                courses.values().forEach(k -> objs(k, "takvim").forEach(t -> ids.addAll(ints(t, "kisiler"))));
                List<Map<String, Object>> trainers = map(ids, id -> obj("id", id, "egitimciAdi", str(persons.get(id), "kisiAdi"),
                        "kisaAciklama", str(persons.get(id), "kisaAciklama"), "gorsel", url(str(persons.get(id), "gorsel"))));
                // A Turkish Collator sorts names starting with Ç after those starting with C.
                // Plain string order would put them after Z.
                trainers.sort(Comparator.comparing(t -> (String) t.get("egitimciAdi"), Collator.getInstance(TR)));
                // The course categories go out alongside the trainers.
                return obj("kategoriListe", map(eduCats.values(), this::category), "egitimciListe", trainers);
            }
            case "GetEducationCategoryList.ashx":
                // A bare JSON array, not wrapped in an object like most answers.
                return map(eduCats.values(), c -> obj("id", num(c, "id"), "kategoriAdi", str(c, "kategoriAdi")));
            case "GetEducationListByCategoryID.ashx": {
                // The form also sends its hint row ("Eğitim Türünü Seçiniz"), whose id is 0: no courses for it.
                int id = intParam(q, "id");
                // The hint row's id 0 passes this check, and the filter then matches only courses
                // whose kategoriID reads as 0.
                if (id != 0 && !eduCats.containsKey(id)) throw new Status(404, "no course category " + id);
                return map(filter(courses.values(), k -> num(k, "kategoriID") == id),
                        k -> obj("id", num(k, "id"), "egitimAdi", str(k, "egitimAdi"), "gorselUrl", url(str(k, "gorsel"))));
            }
            case "GetEducationDetailByID.ashx": {
                // c is null when the course's kategoriID is unknown; str and num then give null
                // and 0, and obj drops the null.
                JsonObject k = find(courses, q, "id"), c = eduCats.get(num(k, "kategoriID"));
                List<Object> rows = map(objs(k, "takvim"), t -> obj("id", num(t, "id"), "tarih", arox(t), "mekan_id", num(t, "mekanID"),
                        "mekan", str(places.get(num(t, "mekanID")), "mekanAdi"), "gunListesi", t.get("gunler"), "kisiListesi", people(t)));
                // The id goes out as a string here, unlike elsewhere. The course needs either
                // gorseller or gorsel, since List.of rejects a null.
                return obj("egitim", obj("id", String.valueOf(num(k, "id")), "egitimAdi", str(k, "egitimAdi"),
                        "aciklama", str(k, "aciklama"), "kategoriAdi", str(c, "kategoriAdi"), "kategoriID", num(c, "id"),
                        "gorselListesi", k.has("gorseller") ? map(strs(k, "gorseller"), this::gorsel) : List.of(gorsel(str(k, "gorsel"))), "takvimListesi", rows, "egitim_turu", str(k, "egitim_turu")));
            }
            case "GetEducationPlaceByEducationID.ashx": {
                // Each distinct place of the course's terms, in term order.
                Set<Integer> ids = new LinkedHashSet<>(map(objs(find(courses, q, "id"), "takvim"), t -> num(t, "mekanID")));
                return map(ids, id -> obj("id", id, "mekanAdi", str(places.get(id), "mekanAdi")));
            }
            case "GetEducationDateFormByEducationID.ashx": {   // id: the course, pid: the place
                // Answers 404 when either id is unknown, even if the place holds none of the
                // course's terms.
                JsonObject k = find(courses, q, "id"), p = find(places, q, "pid");
                DateTimeFormatter f = DateTimeFormatter.ofPattern("d MMMM yyyy", TR);
                // Only the terms at that place. Each tarih is the day, the Turkish month name and
                // the year of the start and of the end, joined by " - ".
                return map(filter(objs(k, "takvim"), t -> num(t, "mekanID") == num(p, "id")), t -> obj("id", num(t, "id"),
                        "tarih", day(t.get("baslangic")).format(f) + " - " + day(t.get("bitis")).format(f)));
            }
            case "SetEducationForm.ashx": {
                int id = intParam(q, "id");   // a course date, which names the course and the place too
                // A linear scan over every term of every course.
                if (courses.values().stream().noneMatch(k -> objs(k, "takvim").stream().anyMatch(t -> num(t, "id") == id))) {
                    throw new Status(404, "no course date " + id);
                }
                Map<String, String> application = new LinkedHashMap<>();
                // A field the form did not send is kept as a null value.
                for (String k : new String[] {"name", "gsm", "email", "id"}) application.put(k, q.get(k));
                applications.add(application);
                return obj("education", obj("id", id));
            }
            default:
                throw new Status(404, "no endpoint " + path);
        }
    }

    private List<Object> eventList(Predicate<JsonObject> which) {
        return map(filter(events.values(), which), this::event);
    }

    /** An Etkinlik; its fields but aktifEtkinlikTarihleri and mekanKisaAdi also make a venue's upcoming row. */
    private Map<String, Object> event(JsonObject e) {
        // Either lookup can be null. The category then yields kategoriID 0 and dropped names; the
        // place yields mekanID 0 and empty names.
        JsonObject c = cats.get(num(e, "kategoriID")), p = places.get(num(e, "mekanID"));
        List<LocalDate> ds = dates(e);
        List<String> tarihler = map(ds, LocalDate::toString);
        // The start and end are the first and last of the sorted days. With no days both are null,
        // and obj leaves them out.
        return obj("id", num(e, "id"), "kategoriID", num(c, "id"), "kategoriAdi", str(c, "kategoriAdi"),
                "renkKodu", str(c, "renkKodu"), "etkinlikAdi", str(e, "etkinlikAdi"), "gorsel", gorsel(str(e, "gorsel")),
                "baslangicTarihi", tarihler.isEmpty() ? null : tarihler.get(0),
                "bitisTarihi", tarihler.isEmpty() ? null : tarihler.get(tarihler.size() - 1),
                "mekanID", p == null ? 0 : num(p, "id"), "mekan", p == null ? "" : str(p, "mekanAdi"),
                "mekanKisaAdi", p == null ? "" : str(p, "kisaAdi"), "saat", str(e, "saat"),
                "aktifEtkinlikTarihleri", obj("tarihler", tarihler, "gunler", map(ds, LocalDate::getDayOfMonth)));
    }

    private Map<String, Object> eventDetail(JsonObject e) {
        Map<String, Object> base = event(e);
        // Whether an event counts as news depends only on its category's name.
        boolean haber = "HABER".equals(base.get("kategoriAdi"));
        List<LocalDate> ds = dates(e);
        String tarih = span(ds, str(e, "saat"));
        List<Object> rows = haber ? List.of()   // news has no schedule; else a row a term of its takvim, or the event as one term
                : map(e.has("takvim") ? objs(e, "takvim") : List.of(e), t -> term(num(e, "id"), t));
        // Without gorseller the list falls back to the base gorsel, so the event needs a gorsel,
        // since List.of rejects a null.
        return obj("id", base.get("id"), "kategoriID", base.get("kategoriID"), "kategoriAdi", base.get("kategoriAdi"),
                "etkinlikAdi", base.get("etkinlikAdi"), "aciklama", str(e, "aciklama"), "tarih", tarih,
                "mekanAdi", base.get("mekan"), "yazarlar", str(e, "yazarlar"), "gorselListesi", e.has("gorseller") ? map(strs(e, "gorseller"), this::gorsel) : List.of(base.get("gorsel")),
                "gunListesi", map(ds, d -> gun(d, true)), "takvimListesi", rows, "etkinlikTipi", haber ? "HABER" : "ETKİNLİK", "altKisimVarmi", haber ? 0 : 1);
    }

    /** A schedule row of event id from a term: its venue, persons, and days (tarihler) at saat. */
    private Map<String, Object> term(int id, JsonObject t) {
        // With List.of(e) the event itself is the term, so its own tarihler, saat and mekanID are
        // used.
        List<LocalDate> ds = dates(t);
        String saat = str(t, "saat");
        JsonObject p = places.get(num(t, "mekanID"));
        // gunAdi holds the day number, the Turkish month name and the weekday name.
        return obj("id", id, "tarih", span(ds, saat), "mekan", p == null ? "" : str(p, "mekanAdi"), "kisiListesi", people(t),
                "gunListesi", map(ds, d -> obj("gunAdi", d.format(DateTimeFormatter.ofPattern("d MMMM EEEE", TR)), "saat", saat == null ? "" : saat)));
    }

    private static String span(List<LocalDate> ds, String saat) {
        // Days at offsets +1 and +3 with saat "19:30" give "<+1>T19:30:00 - <+3>T19:30:00". No
        // days give "".
        return ds.isEmpty() ? "" : arox(ds.get(0), saat) + " - " + arox(ds.get(ds.size() - 1), saat);
    }

    private Map<String, Object> placeDetail(JsonObject p) {
        // Read once, so every row of this request compares against the same day.
        LocalDate today = LocalDate.now();
        int id = num(p, "id");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (JsonObject e : events.values()) {   // an event's next day from today on
            // The days are sorted, so the first one not before today is the next. Events with only
            // past days are left out.
            LocalDate next = num(e, "mekanID") != id ? null : dates(e).stream().filter(d -> !d.isBefore(today)).findFirst().orElse(null);
            if (next != null) {
                Map<String, Object> row = event(e);
                // These keys are not part of a venue's row.
                row.remove("aktifEtkinlikTarihleri");
                row.remove("mekanKisaAdi");
                row.put("etkinlikTarihi", next.toString());
                rows.add(row);
            }
        }
        // May be null, in which case course rows fall back to the fixed colour below.
        JsonObject ek = cats.get(EGITIM_KATEGORI);
        for (JsonObject k : courses.values()) {   // a course term here that has not ended: from its start or today
            for (JsonObject t : objs(k, "takvim")) {
                LocalDate from = day(t.get("baslangic")), to = day(t.get("bitis"));
                // Skips terms elsewhere and terms that ended before today; a term ending today
                // stays.
                if (num(t, "mekanID") != id || to.isBefore(today)) continue;
                List<JsonObject> gunler = objs(t, "gunler");
                rows.add(obj("id", num(k, "id"), "kategoriID", EGITIM_KATEGORI, "mekanID", id, "kategoriAdi", EGITIMLER,
                        "renkKodu", ek != null && ek.has("renkKodu") ? str(ek, "renkKodu") : "16A085",
                        "etkinlikAdi", str(k, "egitimAdi"), "gorsel", gorsel(str(k, "gorsel")),
                        "baslangicTarihi", from.toString(), "bitisTarihi", to.toString(),
                        "etkinlikTarihi", (from.isBefore(today) ? today : from).toString(),
                        "saat", gunler.isEmpty() ? null : str(gunler.get(0), "saat"), "mekan", str(p, "mekanAdi")));
            }
        }
        // ISO yyyy-MM-dd strings sort as the dates do. The sort is stable, so ties keep events
        // ahead of courses.
        rows.sort(Comparator.comparing(r -> (String) r.get("etkinlikTarihi")));
        return obj("id", id, "mekanAdi", str(p, "mekanAdi"), "aciklama", str(p, "aciklama"), "kapasite", str(p, "kapasite"),
                "adres", str(p, "adres"), "latitude", str(p, "latitude"), "longitude", str(p, "longitude"),
                "gorselListesi", map(strs(p, "gorseller"), this::gorsel), "etkinlikListe", rows);
    }

    /** A Kategori: top, sub or course category. */
    private Map<String, Object> category(JsonObject c) {
        // One icon URL fills all four icon keys.
        String ikon = url(str(c, "ikon"));
        List<Object> subs = map(objs(c, "altKategoriler"), s -> obj("kategoriID", num(s, "id"), "kategoriAdi", str(s, "kategoriAdi")));
        // With no subs, altKategoriListe is null, so obj leaves the key out rather than sending an
        // empty list.
        return obj("id", num(c, "id"), "kategoriID", num(c, "id"), "kategoriAdi", str(c, "kategoriAdi"), "renkKodu", str(c, "renkKodu"),
                "ikonSide", ikon, "ikonRenksiz", ikon, "ikonFiltre", ikon, "ikonFiltreSecili", ikon, "gorsel", gorsel(str(c, "gorsel")),
                "altKategoriVarmi", subs.isEmpty() ? 0 : 1, "altKategoriListe", subs.isEmpty() ? null : subs);
    }

    private List<Object> people(JsonObject o) {
        // An unknown person id leaves kisiAdi null, so the row carries only the id.
        return map(ints(o, "kisiler"), id -> obj("id", id, "kisiAdi", str(persons.get(id), "kisiAdi")));
    }

    private static Map<String, Object> gun(LocalDate d, boolean active) {
        return obj("tarih", d.toString(), "gunYazi", d.getDayOfWeek().getDisplayName(TextStyle.FULL, TR),
                "gunSayi", d.getDayOfMonth(), "etkinlikVarmi", active);
    }

    // ---- dates and images ----

    /** An offset in days from today ("+2", "-1", 0) or a yyyy-MM-dd date. */
    private static LocalDate day(JsonElement el) {
        String s = el.getAsString().trim();
        // The ISO form is tried first. Otherwise Integer.parseInt reads a signed offset, so "+2"
        // is today plus two days; any other text throws and ends as a 500.
        return s.matches("\\d{4}-\\d\\d-\\d\\d") ? LocalDate.parse(s) : LocalDate.now().plusDays(Integer.parseInt(s));
    }

    private static List<LocalDate> dates(JsonObject e) {
        // The TreeSet sorts and removes duplicates: ["+2", "0", "+2"] gives today and today+2.
        return new ArrayList<>(new TreeSet<>(list(e, "tarihler", ApiServer::day)));
    }

    /** A schedule's "START - END" in the app's AROX format; the time is the first HH:mm in saat. */
    private static String arox(JsonObject term) {
        List<JsonObject> gunler = objs(term, "gunler");
        // The time comes from the first gunler entry's saat alone.
        String saat = gunler.isEmpty() ? null : str(gunler.get(0), "saat");
        return arox(day(term.get("baslangic")), saat) + " - " + arox(day(term.get("bitis")), saat);
    }

    private static String arox(LocalDate d, String saat) {
        // Takes the first h:mm or hh:mm in saat: "9:05-11:00" gives T09:05:00. No match, or no
        // saat, gives T00:00:00.
        Matcher m = Pattern.compile("(\\d{1,2}):(\\d\\d)").matcher(saat == null ? "" : saat);
        return d + (m.find() ? String.format("T%02d:%s:00", Integer.parseInt(m.group(1)), m.group(2)) : "T00:00:00");
    }

    private String url(String path) {
        // Absolute http(s) URLs and null pass through; anything else becomes a path on this
        // server.
        return path == null || path.startsWith("http") ? path : baseUrl() + path;
    }

    /** A Gorsel whose size is read from the PNG's header. */
    private Map<String, Object> gorsel(String path) {
        if (path == null) return null;
        int w = 0, h = 0;
        try (DataInputStream in = new DataInputStream(new FileInputStream(new File(root, path)))) {
            // A PNG opens with an 8-byte signature, then the IHDR chunk's 4-byte length and 4-byte
            // type. Its width and height follow as big-endian ints, which readInt reads.
            in.skipBytes(16);
            w = in.readInt();
            h = in.readInt();
        } catch (IOException ignored) {
            // not a local PNG: size unknown
        }
        // Width and height stay 0 when the file is missing or too short.
        return obj("url", url(path), "width", w, "height", h);
    }

    // ---- JSON helpers ----

    /** An ordered JSON object from key, value pairs; null values are left out. */
    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            // Skipping null values leaves such keys out of the JSON instead of sending null.
            if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private void index(String key, Map<Integer, JsonObject> into) {
        // A later entry with the same id replaces the earlier one.
        for (JsonObject o : objs(data, key)) into.put(num(o, "id"), o);
    }

    private static JsonObject find(Map<Integer, JsonObject> in, Map<String, String> q, String key) {
        JsonObject o = in.get(intParam(q, key));
        // An id that parses but is not in the map gives 404 naming the raw value.
        if (o == null) throw new Status(404, "unknown " + key + " " + q.get(key));
        return o;
    }

    private static int intParam(Map<String, String> q, String key) {
        try {
            // A missing key fails on trim and lands here too, so absent and malformed ids both
            // give 404. " 12 " gives 12.
            return Integer.parseInt(q.get(key).trim());
        } catch (RuntimeException e) {
            throw new Status(404, "missing or bad " + key);
        }
    }

    private static JsonArray arr(JsonObject o, String key) {
        // A null object or an absent key gives an empty array, so absent lists simply read as
        // empty.
        return o != null && o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static <T> List<T> list(JsonObject o, String key, Function<JsonElement, T> as) {
        List<T> out = new ArrayList<>();
        for (JsonElement el : arr(o, key)) out.add(as.apply(el));
        return out;
    }

    private static <A, B> List<B> map(Collection<A> in, Function<? super A, B> f) {
        return in.stream().map(f).collect(Collectors.toList());
    }

    private static <A> List<A> filter(Collection<A> in, Predicate<? super A> p) {
        return in.stream().filter(p).collect(Collectors.toList());
    }

    private static List<JsonObject> objs(JsonObject o, String key) {
        return list(o, key, JsonElement::getAsJsonObject);
    }

    private static List<String> strs(JsonObject o, String key) {
        return list(o, key, JsonElement::getAsString);
    }

    private static List<Integer> ints(JsonObject o, String key) {
        return list(o, key, JsonElement::getAsInt);
    }

    private static String str(JsonObject o, String key) {
        // Null for a null object, an absent key or a JSON null. A number comes back as its text.
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static int num(JsonObject o, String key) {
        // An absent key or a null object gives 0; a JSON null fails getAsInt and ends as a 500.
        return o != null && o.has(key) ? o.get(key).getAsInt() : 0;
    }
}
