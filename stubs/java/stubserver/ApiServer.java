package stubserver;

import com.google.gson.*;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

/**
 * Stands in for the app's JSON HTTP API server (production host https://api.app.example, see
 * network/EndPoint.kt) on this machine: accounts, tokens, children, moments and rewards live in
 * memory; modules, collections, programs, articles, videos and feeds come from a content file;
 * images and media are generated or served from what was uploaded.
 *
 * Start: java -cp <classpath> stubserver.ApiServer [port]   (0 or none = a free port; 127.0.0.1 only)
 * The first stdout line is the base URL; then one line per request, "METHOD path -> status".
 * System properties: stubserver.content (default stubs/server/content.json), and token lifetimes
 * in seconds: stubserver.accessTokenTtl (3600), stubserver.refreshTokenTtl (2592000),
 * stubserver.oneTimeTokenTtl (3600, password-reset, login and verification tokens).
 */
public class ApiServer {
    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    static final String JSON = "application/json; charset=utf-8";
    static final SecureRandom RND = new SecureRandom();
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);
    static final long ACCESS_TTL = ttl("accessTokenTtl", 3600), REFRESH_TTL = ttl("refreshTokenTtl", 2592000), ONCE_TTL = ttl("oneTimeTokenTtl", 3600);

    static class Err extends RuntimeException {
        final int code;
        Err(int code, String message) { super(message); this.code = code; }
    }

    static class Tok {
        final Acct a; final long exp; final String kind, pair;
        Tok(Acct a, long ttl, String kind, String pair) { this.a = a; exp = System.currentTimeMillis() + ttl; this.kind = kind; this.pair = pair; }
        boolean live() { return exp > System.currentTimeMillis(); }
    }

    static class Acct {
        String id = uuid(), email, name = "", password, created = now(), daily = "";
        boolean verified, terms, promoOptIn, promoCompleted, skipReview;
        int tokens;
        final List<Child> children = new ArrayList<>();
        final Set<String> redeemed = new HashSet<>();
    }

    static class Child {
        String id = uuid(), name, avatarUrl, birthday, relationship;
        Boolean viewedEditAvatar;
        JsonObject avatar;
        transient List<String> favorites = new ArrayList<>(), played = new ArrayList<>();
        transient Map<String, String> rewarded = new HashMap<>();
    }

    static class Moment {
        String id, moduleId, mediaType, encryptionIv, encryptionKey, capturedAt = now(), title, type = "Moment", shareStatus = "DEFAULT",
            mediaUploadUrl, thumbnailUploadUrl, bundleUploadUrl, mediaDownloadUrl, thumbnailDownloadUrl, bundleDownloadUrl, streamingUrl, thumbnailUrl;
        Child child;
        JsonElement module, thumbnailUrls, timestamps, duration;
        JsonObject user;
        int size, status = 1;
        boolean shareable = true;
        @SerializedName("private") Boolean priv = true;
        transient Acct owner;
    }

    interface H { Object h(Req r) throws Exception; }

    final String base;
    final JsonObject content;
    final Map<String, JsonObject> all = new LinkedHashMap<>();
    final Map<String, Moment> videos = new LinkedHashMap<>(), moments = new LinkedHashMap<>();
    final List<Acct> accounts = new ArrayList<>();
    final Map<String, Tok> access = new HashMap<>(), refresh = new HashMap<>(), once = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<Object[]> routes = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    /** Starts the server on 127.0.0.1 (port 0: a free one) and gives its base URL. */
    public static String start(int port) throws Exception {
        System.setProperty("java.awt.headless", "true");
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ApiServer s = new ApiServer("http://127.0.0.1:" + http.getAddress().getPort(), Paths.get(System.getProperty("stubserver.content", "stubs/server/content.json")));
        http.createContext("/", s::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        return s.base;
    }

    ApiServer(String base, Path contentFile) throws IOException {
        this.base = base;
        content = JsonParser.parseString(new String(Files.readAllBytes(contentFile), StandardCharsets.UTF_8)).getAsJsonObject();
        for (String kind : new String[]{"Module", "Collection", "Program", "Article"})
            for (JsonElement e : content.getAsJsonArray(kind.toLowerCase() + "s")) {
                JsonObject o = e.getAsJsonObject();
                o.addProperty("type", kind);
                all.put(str(o, "id"), o);
            }
        for (JsonElement e : content.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            Moment m = new Moment();
            m.id = str(v, "id");
            m.title = str(v, "title");
            m.moduleId = str(v, "moduleId");
            m.module = item(m.moduleId, null);
            m.mediaType = "VIDEO";
            m.status = 7;
            m.shareStatus = "PUBLIC";
            m.priv = false;
            m.duration = v.get("duration");
            m.streamingUrl = m.mediaDownloadUrl = base + "/media/videos/" + m.id + ".mp4";
            m.thumbnailUrl = m.thumbnailDownloadUrl = img("videos/" + m.id);
            m.thumbnailUrls = thumbs("videos/" + m.id);
            videos.put(m.id, m);
        }
        routes();
    }

    // ---------------------------------------------------------------- routes

    void on(String spec, H h) {
        String[] s = spec.split(" ");
        routes.add(new Object[]{s[0], s[1].split("/", -1), h});
    }

    void routes() {
        // Account and session
        on("POST /register", r -> {
            String email = r.s("email"), pw = r.s("password");
            checkEmail(email);
            checkPassword(pw);
            Acct me = r.has("Authorization") ? r.acct() : null;
            if (find(email) != null) throw new Err(422, "An account with this email already exists.");
            // An anonymous account (made during onboarding) becomes the registered one.
            Acct a = me != null && me.email.endsWith("@placeholder.email") ? me : new Acct();
            a.email = email.trim().toLowerCase();
            a.password = pw;
            if (r.s("name") != null) a.name = r.s("name");
            if (a != me) {
                accounts.add(a);
                a.children.add(newChild());
            }
            return authModel(a);
        });
        on("POST /login", r -> {
            String user = r.s("username"), pw = r.s("password");
            if ("token".equals(user)) return authModel(useOnce(pw, "login").a);
            Acct a = find(user);
            if (a == null || !a.password.equals(pw)) throw new Err(422, "The email or password is incorrect.");
            return authModel(a);
        });
        on("POST /oauth/access_token", r -> {
            if (!"refresh_token".equals(r.s("grant_type"))) throw new Err(400, "Unsupported grant_type.");
            Tok t = refresh.get(String.valueOf(r.s("refresh_token")));
            if (t == null || !t.live() || !accounts.contains(t.a)) throw new Err(401, "The refresh token is invalid or expired.");
            return authModel(t.a);
        });
        on("POST /logout", r -> { r.acct(); Tok t = access.remove(r.bearer()); refresh.remove(t.pair); return new JsonObject(); });
        on("POST /password_reset", r -> {
            Acct a = find(r.s("email"));
            if (a == null) throw new Err(404, "No account uses this email address.");
            mail(a, "reset your password: okplay://reset_password/" + once(a, "reset") + " or log in: okplay://login?token=" + once(a, "login"));
            return obj("message", "We sent you an email with a link to reset your password.");
        });
        on("PUT /password_reset", r -> {
            String pw = r.s("password");
            checkPassword(pw);
            if (!pw.equals(r.s("passwordConfirmation"))) throw new Err(422, "The passwords do not match.");
            useOnce(r.s("token"), "reset").a.password = pw;
            return obj("message", "Your password was changed.");
        });
        on("GET /verify_email/*", r -> {
            useOnce(r.p(0), "verify").a.verified = true;
            return html(r, "Email verified", "You can go back to the app.");
        });
        on("GET /metadata", r -> content.get("metadata"));
        on("GET /offers", r -> content.get("offers"));

        // Profile, account, children
        on("PATCH /profile", r -> {
            Acct a = r.acct();
            String email = r.s("email"), pw = r.s("password");
            if (pw != null) checkPassword(pw);
            if (email != null) {
                checkEmail(email);
                Acct other = find(email);
                if (other != null && other != a) throw new Err(422, "An account with this email already exists.");
                a.email = email.trim().toLowerCase();
                a.verified = false;
            }
            if (pw != null) a.password = pw;
            if (r.s("name") != null) a.name = r.s("name");
            if (r.bool("promoOptIn") != null) a.promoOptIn = r.bool("promoOptIn");
            return user(a);
        });
        on("PUT /profile/terms", r -> { Acct a = r.acct(); a.terms = true; return user(a); });
        on("PUT /profile/verify", r -> {
            Acct a = r.acct();
            mail(a, "verify your email: " + base + "/verify_email/" + once(a, "verify"));
            return obj("message", "We sent you a verification email.");
        });
        on("DELETE /profile", r -> {
            Acct a = r.acct();
            accounts.remove(a);
            moments.values().removeIf(m -> m.owner == a);
            for (Map<String, Tok> m : Arrays.asList(access, refresh, once)) m.values().removeIf(t -> t.a == a);
            return new JsonObject();
        });
        on("PATCH /accounts", r -> {
            Acct a = r.acct();
            for (String k : new String[]{"promoOptIn", "optedIn", "optIn"}) if (r.bool(k) != null) a.promoOptIn = r.bool(k);
            if (r.bool("skipParentalReview") != null) a.skipReview = r.bool("skipParentalReview");
            return account(a);
        });
        on("POST /accounts/redeem", r -> {
            Acct a = r.acct();
            String code = String.valueOf(r.s("code")).trim().toUpperCase();
            JsonObject promo = content.getAsJsonObject("promoCodes").getAsJsonObject(code);
            if (promo == null) throw new Err(404, "This code is not valid.");
            if (!a.redeemed.add(code)) throw new Err(422, "This code was already used.");
            a.tokens += promo.get("tokens").getAsInt();
            a.promoCompleted = true;
            return obj("message", str(promo, "message"), "title", str(promo, "title"));
        });
        on("PUT /accounts/subscription", r -> { r.acct(); throw new Err(402, "The purchase could not be verified: no app store is available."); });
        on("PUT /accounts/restore", r -> authModel(r.acct()));
        on("GET /children/nickname", r -> obj("nickname", nickname()));
        on("POST /accounts/children", r -> {
            Acct a = r.acct();
            Child c = newChild();
            if (r.s("name") == null || r.s("name").trim().isEmpty()) throw new Err(422, "A child needs a name.");
            c.name = r.s("name").trim();
            c.birthday = r.s("birthday");
            c.relationship = r.s("relationship");
            a.children.add(c);
            return c;
        });
        on("PATCH /accounts/children/*", r -> {
            Child c = kid(r.acct(), r.p(0));
            String name = r.s("nickname") != null ? r.s("nickname") : r.s("name");
            if (name != null && (name.trim().isEmpty() || name.trim().length() > 30)) throw new Err(422, "A nickname needs 1 to 30 characters.");
            if (name != null) c.name = name.trim();
            if (r.s("birthday") != null) c.birthday = r.s("birthday");
            if (r.s("relationship") != null) c.relationship = r.s("relationship");
            if (r.bool("viewedEditAvatar") != null) c.viewedEditAvatar = r.bool("viewedEditAvatar");
            return c;
        });
        on("DELETE /accounts/children/*", r -> { Acct a = r.acct(); a.children.remove(kid(a, r.p(0))); return new JsonObject(); });
        on("PUT /accounts/children/*/avatar", r -> {
            Child c = kid(r.acct(), r.p(0));
            String key = "avatars/" + c.id + "-" + uuid().substring(0, 8) + ".jpeg";
            files.put(key, filePart(r.raw));
            c.avatarUrl = base + "/media/" + key;
            return c;
        });
        on("DELETE /avatars/*", r -> { Child c = kid(r.acct(), r.p(0)); c.avatar = null; c.avatarUrl = img("avatars/" + c.id); return c; });

        // Discover feeds and content
        on("GET /discover/play", r -> {
            Child c = r.child(r.acct());
            JsonArray sections = new JsonArray();
            for (JsonElement e : content.getAsJsonObject("feeds").getAsJsonArray("true".equals(r.q.get("onboarding")) ? "onboarding" : "play"))
                sections.add(section(e.getAsJsonObject(), c));
            return obj("sections", sections, "links", obj("self", link("/discover/play")));
        });
        on("GET /discover/programs", r -> kindFeed("Program", "Programs", r.child(r.acct())));
        on("GET /discover/articles", r -> kindFeed("Article", "Articles", r.child(r.acct())));
        on("GET /discover/program/*", r -> {
            Child c = r.child(r.acct());
            JsonObject p = content(r.p(0), "Program");
            JsonArray sections = new JsonArray();
            // the first section is the program's own header (the app counts the days after it)
            sections.add(obj("title", str(p, "title"), "description", str(p, "description"), "layoutType", "Horizontal", "contentType", "Program", "thumbnailUrls", thumbs("programs/" + r.p(0))));
            for (JsonElement d : p.getAsJsonArray("days"))
                sections.add(obj("title", str(d.getAsJsonObject(), "title"), "layoutType", "Horizontal", "contentType", "Module", "items", items(ids(d.getAsJsonObject().get("modules")), c)));
            return obj("hero", item(r.p(0), c), "sections", sections);
        });
        on("GET /collections/*", r -> {
            JsonObject col = content(r.p(0), "Collection");
            return obj("title", str(col, "title"), "description", str(col, "description"), "layoutType", "Vertical", "contentType", "Module",
                "items", items(ids(col.get("modules")), r.child(r.acct())));
        });
        on("GET /articles/*", r -> { content(r.p(0), "Article"); return item(r.p(0), r.child(r.acct())); });
        on("GET /activities/*", r -> {
            Child c = r.child(r.acct());
            for (JsonObject o : all.values()) if (o.get("type").getAsString().equals("Module") && r.p(0).equals(str(o, "key"))) return item(str(o, "id"), c);
            content(r.p(0), "Module");
            return item(r.p(0), c);
        });
        on("GET /discover/inbox", r -> {
            Acct a = r.acct();
            Child c = r.child(a);
            JsonArray sections = new JsonArray();
            List<Moment> mine = sorted(moments.values(), m -> m.owner == a && m.status == 7 && (c == null || m.child == c), false);
            if (!mine.isEmpty())
                sections.add(obj("title", "Your moments", "subtitle", mine.get(0).capturedAt, "contentType", "Moment", "layoutType", "Horizontal",
                    "items", mine.subList(0, Math.min(10, mine.size())), "links", obj("related", link("okplay://moments"))));
            for (JsonElement e : content.getAsJsonObject("feeds").getAsJsonArray("inbox")) {
                JsonObject s = e.getAsJsonObject(), it = item(str(s, "item"), c);
                sections.add(obj("title", str(s, "title"), "description", str(s, "description"), "subtitle", a.created, "contentType", "Discover", "layoutType", "Horizontal",
                    "items", arr(obj("id", it.get("id"), "title", it.get("title"), "type", it.get("type"), "thumbnailUrls", it.get("thumbnailUrls"))),
                    "links", obj("related", link(str(it, "appUrl")))));
            }
            return obj("sections", sections);
        });
        on("GET /discover/explore", r -> {
            r.acct();
            Map<String, List<Moment>> byModule = new LinkedHashMap<>();
            for (Moment m : shared()) if (m.moduleId != null) byModule.computeIfAbsent(m.moduleId, k -> new ArrayList<>()).add(m);
            int n = "true".equals(r.q.get("compact")) ? 4 : Integer.MAX_VALUE;
            JsonArray sections = new JsonArray();
            for (Map.Entry<String, List<Moment>> e : byModule.entrySet())
                sections.add(obj("title", str(all.get(e.getKey()), "title"), "contentType", "Moment", "layoutType", "Horizontal",
                    "items", e.getValue().subList(0, Math.min(n, e.getValue().size())), "links", obj("related", link("/modules/" + e.getKey() + "/moments"))));
            return obj("sections", sections);
        });
        on("GET /discover/profiles/*", r -> {
            // Any child's profile: all finished moments for the account's own children, shared ones for others.
            Acct a = r.acct(), owner = null;
            Child c = null;
            for (Acct o : accounts) for (Child k : o.children) if (k.id.equals(r.p(0))) { c = k; owner = o; }
            // "me": the signed-in account's child (the one the app names in X-Child-Id)
            if (r.p(0).equals("me")) { c = r.child(a); owner = a; }
            if (c == null) throw new Err(404, "No such child.");
            Child kid = c;
            List<Moment> list = owner == a ? sorted(moments.values(), m -> m.child == kid && m.status == 7, false) : shared().stream().filter(m -> m.child == kid).collect(Collectors.toList());
            return obj("profile", obj("title", c.name, "layoutType", "Vertical", "sectionType", "Standard", "thumbnailUrl", c.avatarUrl), "avatar", c.avatar,
                "sections", arr(obj("title", "Moments", "contentType", "Moment", "layoutType", "Vertical", "page", page(list, owner == a ? "/moments" : "/shared_moments", Collections.singletonMap("childId", c.id)))));
        });

        // Modules and play sessions
        on("GET /modules/*", r -> { content(r.p(0), "Module"); return item(r.p(0), r.child(r.acct())); });
        on("PUT /modules/*/favorite", r -> favorite(r, true));
        on("DELETE /modules/*/favorite", r -> favorite(r, false));
        on("GET /modules/*/reward", r -> {
            content(r.p(0), "Module");
            int amount = reward(r.p(0));
            return obj("eligible", eligible(r.child(r.acct()), r.p(0)), "amount", amount);
        });
        on("GET /modules/*/moments", r -> {
            r.acct();
            content(r.p(0), "Module");
            return page(shared().stream().filter(m -> r.p(0).equals(m.moduleId)).collect(Collectors.toList()), r);
        });
        on("GET /recommendations/modules/*/similar", r -> {
            Child c = r.child(r.acct());
            String domain = str(content(r.p(0), "Module"), "domainKey");
            List<String> ids = new ArrayList<>();
            for (JsonObject o : all.values()) if (str(o, "type").equals("Module") && !str(o, "id").equals(r.p(0))) ids.add(str(o, "id"));
            ids.sort(Comparator.comparingInt(id -> (Objects.equals(domain, str(all.get(id), "domainKey")) ? 0 : 2) + (c != null && c.played.contains(id) ? 1 : 0)));
            return items(ids.subList(0, Math.min(ids.size(), num(r.q, "limit", 2))), c);
        });
        on("POST /play_sessions/*", r -> {
            Acct a = r.acct();
            content(r.p(0), "Module");
            Child c = r.s("childId") != null ? kid(a, r.s("childId")) : r.child(a);
            if (c == null) throw new Err(422, "The account has no child profile.");
            c.played.remove(r.p(0));
            c.played.add(0, r.p(0));
            int amount = 0;
            if (eligible(c, r.p(0)) && r.b.has("duration") && r.b.get("duration").getAsDouble() > 0) {
                amount = reward(r.p(0));
                a.tokens += amount;
                c.rewarded.put(r.p(0), today());
            }
            return obj("eligible", false, "amount", amount, "tokenBalance", a.tokens);
        });

        // Moments
        on("GET /moments", r -> {
            Acct a = r.acct();
            Child c = r.q.containsKey("childId") ? kid(a, r.q.get("childId")) : null;
            return page(sorted(moments.values(), m -> m.owner == a && m.status == 7 && (c == null || m.child == c), "asc".equals(r.q.get("sort"))), r);
        });
        on("GET /moments/errors", r -> { Acct a = r.acct(); return sorted(moments.values(), m -> m.owner == a && m.status != 7, false); });
        on("GET /moments/*", r -> own(r.acct(), r.p(0)));
        on("DELETE /moments/*", r -> {
            moments.remove(own(r.acct(), r.p(0)).id);
            files.keySet().removeIf(k -> k.startsWith("moments/" + r.p(0) + "/"));
            return new JsonObject();
        });
        on("POST /moments", r -> {
            Acct a = r.acct();
            Moment m = r.s("id") == null ? null : moments.get(r.s("id"));
            if (m != null && m.owner != a) throw new Err(409, "This moment id is already in use.");
            if (m != null) return m;
            m = new Moment();
            m.id = r.s("id") != null ? r.s("id") : uuid();
            m.owner = a;
            m.user = obj("id", a.id, "name", a.name);
            m.child = r.s("childId") != null ? kid(a, r.s("childId")) : r.child(a);
            if (m.child == null) throw new Err(422, "The account has no child profile.");
            m.moduleId = r.s("moduleId");
            if (m.moduleId != null) m.title = str(content(m.moduleId, "Module"), "title");
            if (m.moduleId != null) m.module = item(m.moduleId, m.child);
            m.mediaType = r.s("mediaType") != null ? r.s("mediaType").toUpperCase() : "VIDEO";
            m.size = r.b.has("size") ? r.b.get("size").getAsInt() : 0;
            m.encryptionIv = r.s("encryptionIv");
            m.encryptionKey = r.s("encryptionKey");
            if (r.s("capturedAt") != null && !r.s("capturedAt").isEmpty()) m.capturedAt = r.s("capturedAt");
            m.timestamps = r.b.get("timestamps");
            m.duration = r.b.get("duration");
            String u = base + "/uploads/" + m.id + "/";
            m.mediaUploadUrl = u + "media";
            m.thumbnailUploadUrl = u + "thumbnail";
            m.bundleUploadUrl = u + "bundle";
            moments.put(m.id, m);
            return m;
        });
        on("PUT /uploads/*/*", r -> {
            if (!moments.containsKey(r.p(0)) || !Arrays.asList("media", "thumbnail", "bundle").contains(r.p(1))) throw new Err(404, "No such upload.");
            files.put("moments/" + r.p(0) + "/" + r.p(1), r.raw);
            return new JsonObject();
        });
        on("PUT /moments/*/*", r -> {
            Moment m = own(r.acct(), r.p(0));
            String key = "moments/" + m.id + "/" + r.p(1), url = base + "/media/" + key;
            if (!files.containsKey(key)) throw new Err(422, "Nothing was uploaded as " + r.p(1) + " for this moment.");
            if (r.p(1).equals("thumbnail")) {
                m.status |= 2;
                m.thumbnailUrl = m.thumbnailDownloadUrl = url;
                m.thumbnailUrls = obj("portrait", url, "landscape", url, "square", url, "featured", url);
            } else if (r.p(1).equals("media")) {
                m.status |= 4;
                m.mediaDownloadUrl = url;
            } else m.bundleDownloadUrl = url;
            return m;
        });

        // Shared moments
        on("GET /shared_moments", r -> {
            Acct a = r.acct();
            String st = r.q.get("status"), cid = r.q.get("childId");
            List<Moment> list = st == null ? shared() : sorted(moments.values(), m -> m.owner == a && m.shareStatus.equalsIgnoreCase(st), false);
            return page(list.stream().filter(m -> cid == null || m.child != null && m.child.id.equals(cid)).collect(Collectors.toList()), r);
        });
        on("GET /shared_moments/*", r -> visible(r.acct(), r.p(0)));
        on("POST /shared_moments/*", r -> {
            Acct a = r.acct();
            Moment m = own(a, r.p(0));
            if (m.status != 7) throw new Err(422, "The moment has not finished uploading.");
            return share(m, a.skipReview ? "PUBLIC" : "SUBMITTED");
        });
        on("PUT /shared_moments/*", r -> {
            Moment m = own(r.acct(), r.p(0));
            if (!m.shareStatus.equals("SUBMITTED") && !m.shareStatus.equals("IN_REVIEW")) throw new Err(422, "The moment is not waiting for review.");
            return share(m, "PUBLIC");
        });
        on("DELETE /shared_moments/*", r -> share(own(r.acct(), r.p(0)), "REJECTED"));
        on("PUT /shared_moments/*/flag", r -> share(visible(r.acct(), r.p(0)), "FLAGGED"));
        on("PUT /shared_moments/*/private", r -> {
            Moment m = own(r.acct(), r.p(0));
            if (m.shareStatus.equals("PRIVATE")) return share(m, "PUBLIC");
            if (m.shareStatus.equals("PUBLIC") || m.shareStatus.equals("APPROVED")) return share(m, "PRIVATE");
            throw new Err(422, "The moment is not shared.");
        });

        // Videos
        on("GET /watch", r -> {
            r.acct();
            return page(videos.values().stream().filter(m -> m.shareStatus.equals("PUBLIC")).collect(Collectors.toList()), r);
        });
        on("GET /videos/*", r -> { r.acct(); Moment v = videos.get(r.p(0)); if (v == null) throw new Err(404, "No such video."); return v; });

        // Rewards
        on("GET /rewards", r -> { Acct a = r.acct(); return rewardFeed(a, r.child(a)); });
        on("POST /rewards/claim/*", r -> {
            Acct a = r.acct();
            if (!r.p(0).equals("daily")) throw new Err(404, "No such reward.");
            if (a.daily.equals(today())) throw new Err(422, "Today's reward was already collected.");
            a.daily = today();
            a.tokens += content.get("dailyReward").getAsInt();
            return rewardFeed(a, r.child(a));
        });

        // Media this server hands out
        on("GET /media/**", r -> {
            String key = r.p(0), ext = key.substring(key.lastIndexOf('.') + 1);
            byte[] b = files.get(key);
            r.type = ext.equals("png") ? "image/png" : ext.equals("jpeg") ? "image/jpeg" : ext.equals("mp4") ? "video/mp4" : "application/octet-stream";
            if (b != null) return b;
            if (ext.equals("png")) return png(key);
            if (ext.equals("mp4")) return new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
            throw new Err(404, "No such media.");
        });
        on("GET /pages/articles/*", r -> { JsonObject art = content(r.p(0), "Article"); return html(r, str(art, "title"), str(art, "body")); });
    }

    // ---------------------------------------------------------------- request handling

    class Req {
        final String method, path;
        final HttpExchange x;
        final Map<String, String> q = new TreeMap<>();
        final byte[] raw;
        JsonObject b = new JsonObject();
        List<String> p;
        String type = JSON;

        Req(HttpExchange x) throws IOException {
            this.x = x;
            method = x.getRequestMethod();
            path = x.getRequestURI().getRawPath();
            String query = x.getRequestURI().getRawQuery();
            if (query != null) for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                if (!kv.isEmpty()) q.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = x.getRequestBody().read(buf)) > 0; ) out.write(buf, 0, n);
            raw = out.toByteArray();
            String ct = x.getRequestHeaders().getFirst("Content-Type"), text = new String(raw, StandardCharsets.UTF_8).trim();
            if ((ct == null || ct.contains("json")) && text.startsWith("{")) b = JsonParser.parseString(text).getAsJsonObject();
        }

        String p(int i) { return p.get(i); }
        boolean has(String header) { return x.getRequestHeaders().getFirst(header) != null; }
        String bearer() { return String.valueOf(x.getRequestHeaders().getFirst("Authorization")).replaceFirst("^Bearer ", ""); }
        String s(String k) { return b.has(k) && !b.get(k).isJsonNull() ? b.get(k).getAsString() : null; }
        Boolean bool(String k) { return b.has(k) && !b.get(k).isJsonNull() ? b.get(k).getAsBoolean() : null; }

        /** The account of the bearer token; 401 when it is missing, unknown or expired. */
        Acct acct() {
            if (!has("Authorization")) throw new Err(401, "Authentication required.");
            Tok t = access.get(bearer());
            if (t == null || !accounts.contains(t.a)) throw new Err(401, "The access token is invalid.");
            if (!t.live()) throw new Err(401, "The access token has expired.");
            return t.a;
        }

        /** The child named by X-Child-Id, else the account's first child (null when it has none). */
        Child child(Acct a) {
            String id = x.getRequestHeaders().getFirst("X-Child-Id");
            for (Child c : a.children) if (c.id.equals(id)) return c;
            return a.children.isEmpty() ? null : a.children.get(0);
        }
    }

    void handle(HttpExchange x) throws IOException {
        int code = 200;
        byte[] out;
        String type = JSON;
        try {
            Req r = new Req(x);
            synchronized (this) { out = bytes(dispatch(r)); }
            type = r.type;
        } catch (Err e) {
            code = e.code;
            out = bytes(error(e.getMessage()));
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            code = 400;
            out = bytes(error("Malformed request: " + e.getMessage()));
        } catch (Exception e) {
            code = 500;
            out = bytes(error(String.valueOf(e)));
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = x.getResponseBody()) { os.write(out); }
        System.out.println(x.getRequestMethod() + " " + x.getRequestURI().getRawPath() + " -> " + code);
    }

    static byte[] bytes(Object res) { return res instanceof byte[] ? (byte[]) res : G.toJson(res).getBytes(StandardCharsets.UTF_8); }

    Object dispatch(Req r) throws Exception {
        String[] segs = r.path.split("/", -1);
        for (Object[] route : routes) {
            String[] pat = (String[]) route[1];
            boolean rest = pat[pat.length - 1].equals("**");
            if (!route[0].equals(r.method) || (rest ? segs.length < pat.length : segs.length != pat.length)) continue;
            List<String> caps = new ArrayList<>();
            boolean ok = true;
            for (int i = 0; i < pat.length && ok; i++) {
                if (pat[i].equals("**")) caps.add(dec(String.join("/", Arrays.copyOfRange(segs, i, segs.length))));
                else if (pat[i].equals("*")) caps.add(dec(segs[i]));
                else ok = pat[i].equals(segs[i]);
            }
            if (ok) {
                r.p = caps;
                return ((H) route[2]).h(r);
            }
        }
        throw new Err(404, "Not found: " + r.method + " " + r.path);
    }

    // ---------------------------------------------------------------- model builders

    JsonObject authModel(Acct a) {
        String at = token(), rt = token();
        access.put(at, new Tok(a, ACCESS_TTL, "access", rt));
        refresh.put(rt, new Tok(a, REFRESH_TTL, "refresh", at));
        return obj("auth", obj("access_token", at, "refresh_token", rt), "user", user(a), "account", account(a), "children", a.children, "offers", content.get("offers"));
    }

    JsonObject user(Acct a) {
        return obj("id", a.id, "active", true, "hasSubscription", false, "avatarUrl", a.children.isEmpty() ? "" : a.children.get(0).avatarUrl,
            "email", a.email, "name", a.name, "verified", a.verified, "identities", arr(obj("provider", "EMAIL", "uid", a.email)),
            "termsAccepted", a.terms, "tokenBalance", a.tokens, "promoOptIn", a.promoOptIn, "subscription", subscription());
    }

    JsonObject account(Acct a) {
        return obj("id", a.id, "role", "OWNER", "children", a.children, "subscription", subscription(), "promoOptIn", a.promoOptIn,
            "promoCompleted", a.promoCompleted, "tokenBalance", a.tokens, "skipParentalReview", a.skipReview);
    }

    static JsonObject subscription() {
        return obj("name", "Free", "type", "FREE", "sku", "", "platform", "NONE", "periodType", "FREE");
    }

    Child newChild() {
        Child c = new Child();
        c.name = nickname();
        c.avatarUrl = img("avatars/" + c.id);
        return c;
    }

    String nickname() {
        JsonObject n = content.getAsJsonObject("nicknames");
        JsonArray first = n.getAsJsonArray("first"), second = n.getAsJsonArray("second");
        return first.get(RND.nextInt(first.size())).getAsString() + second.get(RND.nextInt(second.size())).getAsString() + (10 + RND.nextInt(90));
    }

    /** A content entry of the given type, as the app's Item reads it, with links and media of this server. */
    JsonObject item(String id, Child c) {
        JsonObject it = content(id, null).deepCopy();
        String type = str(it, "type"), key = type.toLowerCase() + "s/" + id;
        if (!it.has("thumbnailUrl")) it.addProperty("thumbnailUrl", img(key));
        it.add("thumbnailUrls", thumbs(key));
        if (type.equals("Module")) {
            it.addProperty("splashUrl", img(key + "-splash"));
            it.addProperty("trailerUrl", base + "/media/trailers/" + id + ".mp4");
            it.addProperty("appUrl", "okplay://module/" + id);
            it.addProperty("favorited", c != null && c.favorites.contains(id));
            it.addProperty("supported", true);
            it.addProperty("state", "ACTIVE");
            it.addProperty("shareableType", "SHAREABLE");
            // the detail popup's info tab lists these
            it.add("playDetails", arr(obj("heading", "About", "content", str(it, "description"))));
            it.add("links", obj("self", link("/modules/" + id)));
        } else if (type.equals("Article")) {
            it.addProperty("webUrl", base + "/pages/articles/" + id);
            // the page the app's web popup shows
            it.addProperty("appUrl", base + "/pages/articles/" + id);
            it.add("links", obj("related", link("/articles/" + id)));
        } else {
            if (type.equals("Program")) it.addProperty("appUrl", "okplay://program/" + id);
            it.add("links", obj("related", link(type.equals("Program") ? "/discover/program/" + id : "/collections/" + id)));
        }
        return it;
    }

    JsonArray items(List<String> ids, Child c) {
        JsonArray a = new JsonArray();
        for (String id : ids) a.add(item(id, c));
        return a;
    }

    JsonObject section(JsonObject src, Child c) {
        JsonObject s = src.deepCopy();
        String st = str(s, "sectionType");
        List<String> ids = new ArrayList<>();
        if ("Favorites".equals(st) && c != null) ids.addAll(c.favorites);
        else if ("Recommended".equals(st)) {
            for (JsonObject o : all.values()) if (str(o, "type").equals("Module") && (c == null || !c.played.contains(str(o, "id")))) ids.add(str(o, "id"));
        } else if (s.has("items")) ids = ids(s.get("items"));
        JsonArray items = items(ids, c);
        s.add("items", items);
        if (!s.has("contentType")) s.addProperty("contentType", items.size() > 0 ? str(items.get(0).getAsJsonObject(), "type") : "Module");
        return s;
    }

    JsonObject kindFeed(String type, String title, Child c) {
        List<String> ids = new ArrayList<>();
        for (JsonObject o : all.values()) if (str(o, "type").equals(type)) ids.add(str(o, "id"));
        return obj("sections", arr(obj("title", title, "layoutType", "Horizontal", "contentType", type, "items", items(ids, c))));
    }

    JsonObject rewardFeed(Acct a, Child c) {
        boolean claimed = a.daily.equals(today());
        int daily = content.get("dailyReward").getAsInt();
        JsonArray earned = new JsonArray();
        for (JsonObject o : all.values()) {
            String id = str(o, "id");
            if (reward(id) > 0) earned.add(obj("id", id, "title", str(o, "title"), "type", "Reward", "meta", "+" + reward(id),
                "state", c != null && today().equals(c.rewarded.get(id)) ? "HIGHLIGHTED" : "INACTIVE", "thumbnailUrls", thumbs("modules/" + id)));
        }
        JsonArray prompts = new JsonArray();
        if (!claimed) prompts.add(obj("title", "Daily reward", "subtitle", "Collect **" + daily + " tokens** today!", "contentType", "Reward",
            "links", obj("related", obj("href", "okplay://rewards/claim/daily", "meta", obj("title", "Collect")))));
        return obj("account", account(a), "prompts", prompts, "sections", arr(
            obj("title", "Daily reward", "description", claimed ? "Come back tomorrow for more tokens." : "Collect " + daily + " tokens today.",
                "layoutType", "Vertical", "contentType", "Reward", "items", arr(obj("id", "daily", "title", "Daily", "type", "Reward", "meta", "+" + daily,
                    "state", claimed ? "INACTIVE" : "ACTIVE", "thumbnailUrls", thumbs("rewards/daily"))),
                "links", claimed ? null : obj("related", obj("href", "okplay://rewards/claim/daily", "meta", obj("title", "Collect")))),
            obj("title", "Play rewards", "description", "Tokens for playing each activity, once a day.", "layoutType", "Vertical", "contentType", "Reward", "items", earned)));
    }

    /** A page of a list as MomentsFeed reads it, with a server-relative next link. */
    static JsonObject page(List<Moment> list, Req r) { return page(list, r.path, r.q); }

    static JsonObject page(List<Moment> list, String path, Map<String, String> q) {
        int limit = Math.max(1, num(q, "limit", 24)), page = Math.max(1, num(q, "page", 1)), from = Math.min(list.size(), (page - 1) * limit), to = Math.min(list.size(), from + limit);
        JsonObject links = obj("self", link(path + query(q)));
        if (to < list.size()) {
            Map<String, String> next = new TreeMap<>(q);
            next.put("page", String.valueOf(page + 1));
            next.put("limit", String.valueOf(limit));
            links.add("next", link(path + query(next)));
        }
        return obj("items", new ArrayList<>(list.subList(from, to)), "links", links, "count", list.size());
    }

    // ---------------------------------------------------------------- state helpers

    Object favorite(Req r, boolean on) {
        Acct a = r.acct();
        content(r.p(0), "Module");
        Child c = r.child(a);
        if (c == null) throw new Err(422, "The account has no child profile.");
        c.favorites.remove(r.p(0));
        if (on) c.favorites.add(0, r.p(0));
        return obj("id", r.p(0), "favorited", on);
    }

    int reward(String moduleId) {
        JsonObject m = all.get(moduleId);
        return m != null && m.has("reward") ? m.get("reward").getAsInt() : 0;
    }

    boolean eligible(Child c, String moduleId) {
        return c != null && reward(moduleId) > 0 && !today().equals(c.rewarded.get(moduleId));
    }

    Moment share(Moment m, String status) {
        m.shareStatus = status;
        m.priv = !status.equals("PUBLIC");
        return m;
    }

    List<Moment> shared() {
        List<Moment> list = new ArrayList<>();
        for (Moment v : videos.values()) if (v.shareStatus.equals("PUBLIC")) list.add(v);
        list.addAll(sorted(moments.values(), m -> m.shareStatus.equals("PUBLIC"), false));
        return list;
    }

    static List<Moment> sorted(Collection<Moment> src, Predicate<Moment> p, boolean asc) {
        List<Moment> list = src.stream().filter(p).collect(Collectors.toList());
        list.sort(Comparator.comparing(m -> m.capturedAt));
        if (!asc) Collections.reverse(list);
        return list;
    }

    Moment own(Acct a, String id) {
        Moment m = moments.get(id);
        if (m == null || m.owner != a) throw new Err(404, "No such moment.");
        return m;
    }

    Moment visible(Acct a, String id) {
        Moment m = moments.containsKey(id) ? moments.get(id) : videos.get(id);
        if (m == null || m.owner != a && !m.shareStatus.equals("PUBLIC")) throw new Err(404, "No such moment.");
        return m;
    }

    Child kid(Acct a, String id) {
        for (Child c : a.children) if (c.id.equals(id)) return c;
        throw new Err(404, "No such child in this account.");
    }

    JsonObject content(String id, String type) {
        JsonObject o = all.get(id);
        if (o == null || type != null && !type.equals(str(o, "type"))) throw new Err(404, "No " + (type == null ? "content" : type.toLowerCase()) + " with id " + id + ".");
        return o;
    }

    Acct find(String email) {
        for (Acct a : accounts) if (a.email.equalsIgnoreCase(String.valueOf(email).trim())) return a;
        return null;
    }

    String once(Acct a, String kind) {
        String t = token();
        once.put(t, new Tok(a, ONCE_TTL, kind, null));
        return t;
    }

    Tok useOnce(String token, String kind) {
        Tok t = once.get(String.valueOf(token));
        if (t == null || !t.kind.equals(kind) || !t.live() || !accounts.contains(t.a)) throw new Err(422, "This link is invalid or has expired.");
        once.remove(token);
        return t;
    }

    /**
     * Nothing is mailed: the text only goes to stdout, even though the replies that call this say
     * an email was sent. The reset, login and verification links must be read from the console.
     */
    static void mail(Acct a, String text) { System.out.println("MAIL to " + a.email + ": " + text); }
    static void checkEmail(String e) { if (e == null || !e.matches("\\s*[^@\\s]+@[^@\\s]+\\.[^@\\s]+\\s*")) throw new Err(422, "Please enter a valid email address."); }
    static void checkPassword(String p) { if (p == null || p.length() < 6) throw new Err(422, "The password needs at least 6 characters."); }

    // ---------------------------------------------------------------- small utilities

    String img(String key) { return base + "/media/" + key + ".png"; }

    JsonObject thumbs(String key) { return obj("portrait", img(key + "-portrait"), "landscape", img(key + "-landscape"), "square", img(key + "-square"), "featured", img(key + "-featured")); }

    static byte[] png(String key) throws IOException {
        BufferedImage im = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = key.hashCode() & 0x7f7f7f | 0x404040;
        for (int y = 0; y < 32; y++) for (int x = 0; x < 32; x++) im.setRGB(x, y, (x / 8 + y / 8) % 2 == 0 ? rgb : rgb + 0x202020);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(im, "png", out);
        return out.toByteArray();
    }

    static byte[] html(Req r, String title, String body) {
        r.type = "text/html; charset=utf-8";
        return ("<!doctype html><meta charset=utf-8><title>" + title + "</title><h1>" + title + "</h1><p>" + body + "</p>").getBytes(StandardCharsets.UTF_8);
    }

    /** The bytes of the first part of a multipart body. */
    static byte[] filePart(byte[] raw) {
        String s = new String(raw, StandardCharsets.ISO_8859_1);
        int start = s.indexOf("\r\n\r\n"), end = s.indexOf("\r\n--", start);
        if (!s.startsWith("--") || start < 0 || end < 0) throw new Err(400, "Expected a multipart body with a file part.");
        return Arrays.copyOfRange(raw, start + 4, end);
    }

    static JsonObject error(String message) { return obj("error", obj("message", message)); }
    static JsonObject link(String href) { return obj("href", href); }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            if (kv[i + 1] != null) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : G.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Object... values) {
        JsonArray a = new JsonArray();
        for (Object v : values) a.add(v instanceof JsonElement ? (JsonElement) v : G.toJsonTree(v));
        return a;
    }

    static List<String> ids(JsonElement e) {
        List<String> ids = new ArrayList<>();
        for (JsonElement i : e.getAsJsonArray()) ids.add(i.getAsString());
        return ids;
    }

    static int num(Map<String, String> q, String k, int def) { return q.containsKey(k) ? Integer.parseInt(q.get(k)) : def; }
    static String str(JsonObject o, String k) { return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null; }

    static String query(Map<String, String> q) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : q.entrySet()) sb.append(sb.length() == 0 ? "?" : "&").append(enc(e.getKey())).append('=').append(enc(e.getValue()));
        return sb.toString();
    }

    static String enc(String s) { try { return URLEncoder.encode(s, "UTF-8"); } catch (UnsupportedEncodingException e) { throw new IllegalStateException(e); } }
    static String dec(String s) { try { return URLDecoder.decode(s, "UTF-8"); } catch (UnsupportedEncodingException e) { throw new IllegalStateException(e); } }
    static String uuid() { return UUID.randomUUID().toString(); }
    static String now() { return ISO.format(Instant.now()); }
    static String today() { return LocalDate.now(ZoneOffset.UTC).toString(); }
    static long ttl(String name, long seconds) { return (long) (Double.parseDouble(System.getProperty("stubserver." + name, String.valueOf(seconds))) * 1000); }

    static String token() {
        byte[] b = new byte[24];
        RND.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }
}
