/*
 * Stand-in for the theme store's server (HttpRequestHelper.BASE_URL, "<name>.pb" POSTs of protobuf requests).
 * It holds the small catalogue in stubs/theme/catalogue.txt (themes, wallpapers, lock screens, live weather,
 * fonts, dynamic wallpapers, their categories, topics, ads, hot words, splash and push items, first comments)
 * and computes each answer from it: lists paged by start and size, rankings by downloads and release, tags,
 * similar items, topics, search over names, tags and authors with suggestions, details, comments that it
 * stores, praise counts, splash and push data, upgrade checks and download information. It serves the
 * pictures (plain PNGs, one colour each) under pic/ and the files under file/ (a theme is a zip with the
 * themeInfo.xml the store reads; the other kinds are placeholder packages), with byte ranges. Purchase status
 * always answers not bought, download information refuses paid items and carries no theme key. Sets the
 * system property themespace.server.
 */
package stubs.theme;

import static stubs.StubServers.send;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.nearme.themespace.protocol.CommentProtocol.CommentItem;
import com.nearme.themespace.protocol.CommentProtocol.CommentList;
import com.nearme.themespace.protocol.CommentProtocol.CommentResponse;
import com.nearme.themespace.protocol.CommentProtocol.ListCategoryProductItem;
import com.nearme.themespace.protocol.request.DownloadRequestProtocol.DownloadRequest;
import com.nearme.themespace.protocol.request.GetPurchaseStatusProtocol.GetPurchaseStatusRequest;
import com.nearme.themespace.protocol.request.OperationRequestProtocol.OperationRequest;
import com.nearme.themespace.protocol.request.ProductDetailRequestProtocol.ProductDetailRequest;
import com.nearme.themespace.protocol.request.ProductListRequestProtocol.ListProductItem;
import com.nearme.themespace.protocol.request.SearchRequestProtocol.SearchListRequest;
import com.nearme.themespace.protocol.response.AdResponseProtocol.AdItem;
import com.nearme.themespace.protocol.response.AdResponseProtocol.AdListResponse;
import com.nearme.themespace.protocol.response.CategoryResponseProtocol.CategoryItem;
import com.nearme.themespace.protocol.response.CategoryResponseProtocol.CategoryListResponse;
import com.nearme.themespace.protocol.response.CheckUpgradeProtocol.CheckUpgradeRequest;
import com.nearme.themespace.protocol.response.DownloadResponseProtocol.DownloadResponseItem;
import com.nearme.themespace.protocol.response.DownloadResponseProtocol.DownloadResponseList;
import com.nearme.themespace.protocol.response.GetPurchaseStatusResponseProtocol.PurchaseStatusResponse;
import com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseItem;
import com.nearme.themespace.protocol.response.IndividuationPushResponseProtocol.IndividuationPushResponseList;
import com.nearme.themespace.protocol.response.OperationResponseProtocol.OperationResponse;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.ProductDetailResponse;
import com.nearme.themespace.protocol.response.ProductDetailResponseProtocol.PublishProductItem;
import com.nearme.themespace.protocol.response.ProductListResponseProtocol.ProductListResponse;
import com.nearme.themespace.protocol.response.RecommendResponseProtocol.HomeRecommend;
import com.nearme.themespace.protocol.response.SearchResponseProtocol.SearchResponse;
import com.nearme.themespace.protocol.response.SearchResponseProtocol.SearchSuggestResponse;
import com.nearme.themespace.protocol.response.SearchResponseProtocol.WordsListResponse;
import com.nearme.themespace.protocol.response.SplashScreenResponseProtocol.SplashScreenResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.function.Predicate;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ThemeServer {
    private static final long DAY = 24L * 3600 * 1000;
    private static final int[] COLOURS = { 0x3f6fb5, 0x4f9a5a, 0x9a5a9f, 0x3aa0a8, 0xb5843f, 0, 0xb54f4f };
    private static String base;
    private static long startedAt;
    private static long newest;
    private static int orders;
    private static final Map<Long, Product> products = new LinkedHashMap<Long, Product>();
    private static final Map<Integer, String> categories = new LinkedHashMap<Integer, String>();
    private static final List<Topic> topics = new ArrayList<Topic>();
    private static final List<String[]> ads = new ArrayList<String[]>();
    private static final List<String> hotWords = new ArrayList<String>();
    private static final List<String[]> pushes = new ArrayList<String[]>();
    private static final List<String> refusedWords = new ArrayList<String>();
    private static final List<String[]> firstComments = new ArrayList<String[]>();
    private static String[] splash;
    /** Stored comments of each product, pinned first, then newest first. */
    private static final Map<Long, List<CommentItem>> comments = new HashMap<Long, List<CommentItem>>();
    /** Devices or users that praised each product ("p" + id) or topic ("t" + id), beyond the catalogue count. */
    private static final Map<String, Set<String>> praises = new HashMap<String, Set<String>>();
    private static final Map<Long, byte[]> files = new HashMap<Long, byte[]>();

    static final class Product {
        long id;
        int type;
        String name;
        String author;
        double price;
        double newPrice;
        List<String> tags;
        int category;
        int downloads;
        int praise;
        long released;
        String pkg;
        int version;
        String desc;
    }

    static final class Topic {
        int id;
        int list;
        String name;
        String desc;
        List<Long> items = new ArrayList<Long>();
    }

    public static synchronized void start() throws IOException {
        if (base != null) {
            return;
        }
        load();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/theme/";
        server.createContext("/theme/", ThemeServer::handle);
        server.start();
        startedAt = System.currentTimeMillis();
        reset();
        System.setProperty("themespace.server", base);
    }

    /** The address the store asks, ending in "/theme/". */
    public static String base() {
        return base;
    }

    /** Drops the comments and praises given since the start, back to the catalogue's. */
    public static synchronized void reset() {
        comments.clear();
        praises.clear();
        int id = 1;
        for (String[] c : firstComments) {
            long pid = Long.parseLong(c[1]);
            CommentItem.Builder b = CommentItem.newBuilder().setId(id++).setProductId(pid).setMasterId(pid)
                    .setUserNickName(c[2]).setMobileName(c[3]).setOrderIndex(Integer.parseInt(c[4]))
                    .setCreateTime(startedAt - Integer.parseInt(c[5]) * DAY).setWord(c[6]).setUserGrade(5)
                    .setImei("");
            if (!"-".equals(c[7])) {
                b.setReply(c[7]);
            }
            store(b.build());
        }
    }

    private static void load() throws IOException {
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        date.setTimeZone(TimeZone.getTimeZone("UTC"));
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                ThemeServer.class.getResourceAsStream("/stubs/theme/catalogue.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split("\t");
                switch (f[0]) {
                case "P":
                    Product p = new Product();
                    p.id = Long.parseLong(f[1]);
                    p.type = Integer.parseInt(f[2]);
                    p.name = f[3];
                    p.author = f[4];
                    p.price = Double.parseDouble(f[5]);
                    p.newPrice = "-".equals(f[6]) ? -1 : Double.parseDouble(f[6]);
                    p.tags = Arrays.asList(f[7].split(","));
                    p.category = Integer.parseInt(f[8]);
                    p.downloads = Integer.parseInt(f[9]);
                    p.praise = Integer.parseInt(f[10]);
                    p.released = date.parse(f[11]).getTime();
                    p.pkg = f[12];
                    p.version = Integer.parseInt(f[13]);
                    p.desc = f[14];
                    products.put(p.id, p);
                    newest = Math.max(newest, p.released);
                    break;
                case "C":
                    categories.put(Integer.parseInt(f[1]), f[2]);
                    break;
                case "T":
                    Topic t = new Topic();
                    t.id = Integer.parseInt(f[1]);
                    t.list = Integer.parseInt(f[2]);
                    t.name = f[3];
                    t.desc = f[4];
                    for (String id : f[5].split(",")) {
                        t.items.add(Long.parseLong(id));
                    }
                    topics.add(t);
                    break;
                case "A":
                    ads.add(f);
                    break;
                case "W":
                    hotWords.add(f[1]);
                    break;
                case "S":
                    splash = f;
                    break;
                case "U":
                    pushes.add(f);
                    break;
                case "M":
                    firstComments.add(f);
                    break;
                case "X":
                    refusedWords.add(f[1]);
                    break;
                default:
                    throw new IOException("unknown catalogue line: " + line);
                }
            }
        } catch (java.text.ParseException e) {
            throw new IOException(e);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath().substring("/theme/".length());
        try {
            if (path.endsWith(".pb") && "POST".equals(exchange.getRequestMethod())) {
                Message answer;
                synchronized (ThemeServer.class) {
                    answer = answer(path.substring(0, path.length() - 3), body);
                }
                if (answer == null) {
                    send(exchange, 404, new byte[0], "text/plain");
                } else {
                    send(exchange, 200, answer.toByteArray(), "application/x-protobuf");
                }
            } else if (path.startsWith("pic/") && path.endsWith(".png")) {
                int[] size = picture(path.substring(4, path.length() - 4));
                send(exchange, size == null ? 404 : 200, size == null ? new byte[0] : png(size[0], size[1], size[2]),
                        "image/png");
            } else if (path.startsWith("file/")) {
                sendFile(exchange, path.substring(5));
            } else {
                send(exchange, 404, new byte[0], "text/plain");
            }
        } catch (InvalidProtocolBufferException | NumberFormatException e) {
            send(exchange, 400, new byte[0], "text/plain");
        }
    }

    /** The answer to one request, or null for a name the server does not know. */
    private static Message answer(String name, byte[] body) throws InvalidProtocolBufferException {
        switch (name) {
        case "get_theme_firstpage":
            return HomeRecommend.newBuilder().setProductList(page(ofType(0), ListProductItem.parseFrom(body)))
                    .setAdList(adList("big", 0)).setSmallAdList(adList("small", 0)).build();
        case "get_theme_hot":
            return page(sorted(ofType(0), byDownloads()), ListProductItem.parseFrom(body));
        case "get_screenlock_recommend":
            return HomeRecommend.newBuilder().setProductList(page(ofType(2), ListProductItem.parseFrom(body)))
                    .setAdList(adList(null, 2)).build();
        case "get_screenlock_hot":
            return page(sorted(ofType(2), byDownloads()), ListProductItem.parseFrom(body));
        case "get_picture_category": {
            ListProductItem r = ListProductItem.parseFrom(body);
            return page(select(p -> p.type == 1 && p.category == r.getExtId()), r);
        }
        case "get_good_picture":
            return page(sorted(ofType(1), (a, b) -> b.praise - a.praise), ListProductItem.parseFrom(body));
        case "get_wallpaper_list":
            return page(ofType(3), ListProductItem.parseFrom(body));
        case "get_font_list":
            return page(ofType(4), ListProductItem.parseFrom(body));
        case "get_live_wallpaper_list":
            return page(ofType(6), ListProductItem.parseFrom(body));
        case "get_theme_fresh":
            return page(sorted(ofType(0), byRelease()), ListProductItem.parseFrom(body));
        case "get_week_ranking":
            return page(sorted(ofType(0), recentDownloads(7)), ListProductItem.parseFrom(body));
        case "get_month_ranking":
            return page(sorted(ofType(0), recentDownloads(30)), ListProductItem.parseFrom(body));
        case "get_category": {
            CategoryListResponse.Builder b = CategoryListResponse.newBuilder();
            for (Map.Entry<Integer, String> c : categories.entrySet()) {
                b.addCategory(CategoryItem.newBuilder().setId(c.getKey()).setName(c.getValue()));
            }
            return b.build();
        }
        case "get_theme_detail":
            return detail(ProductDetailRequest.parseFrom(body), 0);
        case "get_picture_detail":
            return detail(ProductDetailRequest.parseFrom(body), 1);
        case "get_screenlock_detail":
            return detail(ProductDetailRequest.parseFrom(body), 2);
        case "get_wallpaper_detail":
            return detail(ProductDetailRequest.parseFrom(body), 3);
        case "get_font_detail":
            return detail(ProductDetailRequest.parseFrom(body), 4);
        case "get_live_wallpaper_detail":
            return detail(ProductDetailRequest.parseFrom(body), 6);
        case "get_similarity_theme_list":
            return HomeRecommend.newBuilder().setProductList(similar(ListProductItem.parseFrom(body))).build();
        case "get_hot_theme_list_byTag":
        case "get_new_theme_list_byTag": {
            ListProductItem r = ListProductItem.parseFrom(body);
            List<Product> tagged = select(p -> p.tags.contains(r.getTagName()));
            sorted(tagged, name.startsWith("get_hot") ? byDownloads() : byRelease());
            return HomeRecommend.newBuilder().setProductList(page(tagged, r)).build();
        }
        case "get_topic":
            return topic(ListProductItem.parseFrom(body));
        case "get_topic_category": {
            ListProductItem r = ListProductItem.parseFrom(body);
            List<PublishProductItem> items = new ArrayList<PublishProductItem>();
            for (Topic t : topics) {
                if (t.list == r.getExtId()) {
                    items.add(PublishProductItem.newBuilder().setId(t.id).setMasterId(t.id).setName(t.name)
                            .setDescription(t.desc).addPicUrl("pic/topic_" + t.id + ".png")
                            .setAppType(t.list == 2 ? 2 : 0).setPraiseCount(praised("t" + t.id)).build());
                }
            }
            return pageItems(items, r.getStart(), r.getSize()).build();
        }
        case "product_praise":
        case "topic_praise":
            return praise(OperationRequest.parseFrom(body), name.startsWith("product") ? "p" : "t");
        case "recommend_advertisement":
            return adList(null, 0);
        case "get_search_tag_words":
            return hotWords();
        case "get_search_list":
            return search(SearchListRequest.parseFrom(body));
        case "get_search_suggest":
            return suggest(SearchListRequest.parseFrom(body));
        case "get_search_discount": {
            SearchListRequest r = SearchListRequest.parseFrom(body);
            return pageItems(items(select(p -> p.newPrice >= 0), 0), r.getStart(), r.getSize()).build();
        }
        case "get_purchase_status_theme":
            return purchaseStatus(GetPurchaseStatusRequest.parseFrom(body));
        case "get_download_info":
            return downloadInfo(DownloadRequest.parseFrom(body));
        case "check_upgrade":
            return upgrades(CheckUpgradeRequest.parseFrom(body));
        case "get_comments":
            return commentList(ListCategoryProductItem.parseFrom(body));
        case "add_comment":
            return addComment(CommentItem.parseFrom(body));
        case "get_splash_screen":
            return SplashScreenResponse.newBuilder().setId(Integer.parseInt(splash[1])).setDesc(splash[2])
                    .setPushType(Integer.parseInt(splash[3])).setPicUrl(base + "pic/splash_" + splash[1] + ".png")
                    .setShowTime(Integer.parseInt(splash[4])).setStartTime(startedAt - DAY)
                    .setEndTime(startedAt + Integer.parseInt(splash[5]) * DAY).setRescType(Integer.parseInt(splash[6]))
                    .setRescId(Long.parseLong(splash[7])).build();
        case "individuation_push":
            return pushList();
        default:
            return null;
        }
    }

    // ---- lists ----

    private static List<Product> select(Predicate<Product> test) {
        List<Product> list = new ArrayList<Product>();
        for (Product p : products.values()) {
            if (test.test(p)) {
                list.add(p);
            }
        }
        return list;
    }

    private static List<Product> ofType(int type) {
        return select(p -> p.type == type);
    }

    private static List<Product> sorted(List<Product> list, Comparator<Product> order) {
        list.sort(order);
        return list;
    }

    private static Comparator<Product> byDownloads() {
        return (a, b) -> b.downloads - a.downloads;
    }

    private static Comparator<Product> byRelease() {
        return (a, b) -> Long.compare(b.released, a.released);
    }

    /** Downloads weighed by how new the product is against the newest one: a week's or a month's ranking. */
    private static Comparator<Product> recentDownloads(int days) {
        return Comparator.comparingDouble(p -> -p.downloads * (double) days / ((newest - p.released) / DAY + days));
    }

    private static ProductListResponse page(List<Product> list, ListProductItem request) {
        return pageItems(items(list, 0), request.getStart(), request.getSize()).build();
    }

    private static List<PublishProductItem> items(List<Product> list, int firstPosition) {
        List<PublishProductItem> items = new ArrayList<PublishProductItem>();
        for (int i = 0; i < list.size(); i++) {
            items.add(item(list.get(i)).setPosition(firstPosition + i).build());
        }
        return items;
    }

    /** The items from start on, at most size of them, with the count of the whole list. */
    private static ProductListResponse.Builder pageItems(List<PublishProductItem> items, int start, int size) {
        ProductListResponse.Builder b = ProductListResponse.newBuilder().setTotal(items.size()).setFsUrl(base);
        for (int i = Math.max(0, start); i < items.size() && i < start + size; i++) {
            b.addProduct(items.get(i));
        }
        return b;
    }

    private static int previews(Product p) {
        return p.type == 0 ? 2 : 1;
    }

    private static PublishProductItem.Builder item(Product p) {
        PublishProductItem.Builder b = PublishProductItem.newBuilder().setId(p.id).setMasterId(p.id).setName(p.name)
                .setAppType(p.type).setPrice(p.price).setPayFlag(p.price > 0 ? 2 : 1).setAuthor(p.author)
                .setDescription(p.desc).setPackageName(p.pkg).setApkVers(p.version).setApkVersName(p.version + ".0")
                .setFileSize((file(p).length + 1023) / 1024).setDownSpan(String.valueOf(p.downloads))
                .setPraiseCount(p.praise + praised("p" + p.id)).setMarkNum(commentsOf(p.id).size())
                .setFilePath("file/" + p.id).setReleaseTime(p.released).setUpdateTime(p.released)
                .setThemeTag(String.join(",", p.tags)).setCategoryId(p.category).setPrePicCount(previews(p))
                .setFsUrl(base).addPicUrl("pic/" + p.id + "_thumb.png");
        for (int i = 0; i < previews(p); i++) {
            b.addHdPicUrl("pic/" + p.id + "_hd_" + i + ".png");
        }
        if (p.newPrice >= 0) {
            b.setNewPrice(p.newPrice).setStartTime(startedAt - DAY).setEndTime(startedAt + 7 * DAY);
        }
        return b;
    }

    private static ProductDetailResponse detail(ProductDetailRequest request, int type) {
        ProductDetailResponse.Builder b = ProductDetailResponse.newBuilder().setFsUrl(base);
        Product p = products.get(request.getMasterId());
        if (p != null && p.type == type) {
            b.setProduct(item(p).setPosition(request.getPosition()));
        }
        return b.build();
    }

    /** Other products of the same kind that share tags with the given one, most shared tags first. */
    private static ProductListResponse similar(ListProductItem request) {
        Product of = products.get(request.getMasterId());
        if (of == null) {
            return page(new ArrayList<Product>(), request);
        }
        List<Product> list = select(p -> p != of && p.type == of.type && shared(p, of) > 0);
        list.sort((a, b) -> shared(b, of) - shared(a, of));
        return page(list, request);
    }

    private static int shared(Product a, Product b) {
        int n = 0;
        for (String tag : a.tags) {
            if (b.tags.contains(tag)) {
                n++;
            }
        }
        return n;
    }

    private static ProductListResponse topic(ListProductItem request) {
        for (Topic t : topics) {
            if (t.id == request.getExtId()) {
                List<Product> list = new ArrayList<Product>();
                for (long id : t.items) {
                    list.add(products.get(id));
                }
                return pageItems(items(list, 0), request.getStart(), request.getSize()).setName(t.name)
                        .setPic("pic/topic_" + t.id + ".png").setDesc(t.desc).build();
            }
        }
        return ProductListResponse.newBuilder().setTotal(0).setFsUrl(base).build();
    }

    /** The ads of one slot ("big", "small") or all, optionally only those of one resource type. */
    private static AdListResponse adList(String slot, int resType) {
        AdListResponse.Builder b = AdListResponse.newBuilder().setStart(0).setFsUrl(base).setSysTime(System.currentTimeMillis());
        for (String[] a : ads) {
            if ((slot == null || slot.equals(a[2])) && (resType == 0 || Integer.parseInt(a[4]) == resType)) {
                b.addAdvertisement(AdItem.newBuilder().setId(Integer.parseInt(a[1])).setType(Integer.parseInt(a[3]))
                        .setResType(Integer.parseInt(a[4])).setExtension(a[5]).setTopMost(Integer.parseInt(a[6]))
                        .setWeight(Integer.parseInt(a[7])).setName(a[8]).setPicUrl("pic/ad_" + a[1] + ".png")
                        .setIconUrl("pic/ad_" + a[1] + ".png"));
            }
        }
        return b.setTotal(b.getAdvertisementCount()).build();
    }

    // ---- search ----

    private static boolean matches(Product p, String keyword) {
        String k = keyword.toLowerCase(Locale.ROOT);
        if (p.name.toLowerCase(Locale.ROOT).contains(k) || p.author.toLowerCase(Locale.ROOT).contains(k)) {
            return true;
        }
        for (String tag : p.tags) {
            if (tag.contains(k)) {
                return true;
            }
        }
        return false;
    }

    /** Matches by downloads, paged; the recommendations are the most downloaded products that did not match. */
    private static SearchResponse search(SearchListRequest request) {
        String keyword = request.getKeyword().trim();
        List<Product> found = keyword.isEmpty() ? new ArrayList<Product>() : select(p -> matches(p, keyword));
        sorted(found, byDownloads());
        List<Product> others = sorted(select(p -> !found.contains(p)), byDownloads());
        return SearchResponse.newBuilder()
                .setProductList(pageItems(items(found, 0), request.getStart(), request.getSize()))
                .setRecommendList(pageItems(items(others, 0), 0, 3)).build();
    }

    /** Names, then tags, that contain what was typed, each once. */
    private static SearchSuggestResponse suggest(SearchListRequest request) {
        String k = request.getKeyword().trim().toLowerCase(Locale.ROOT);
        Set<String> words = new LinkedHashSet<String>();
        if (!k.isEmpty()) {
            for (Product p : products.values()) {
                if (p.name.toLowerCase(Locale.ROOT).contains(k)) {
                    words.add(p.name);
                }
            }
            for (Product p : products.values()) {
                for (String tag : p.tags) {
                    if (tag.contains(k)) {
                        words.add(tag);
                    }
                }
            }
        }
        List<String> list = new ArrayList<String>(words);
        if (request.getSize() > 0 && list.size() > request.getSize()) {
            list = list.subList(0, request.getSize());
        }
        return SearchSuggestResponse.newBuilder().setStart(0).setEnd(list.size()).setTotal(words.size())
                .addAllKeyword(list).build();
    }

    /** The six tags that most products carry, and the hot words. */
    private static WordsListResponse hotWords() {
        Map<String, Integer> count = new LinkedHashMap<String, Integer>();
        for (Product p : products.values()) {
            for (String tag : p.tags) {
                count.merge(tag, 1, Integer::sum);
            }
        }
        List<String> tags = new ArrayList<String>(count.keySet());
        tags.sort((a, b) -> count.get(b) - count.get(a));
        return WordsListResponse.newBuilder().addAllTag(tags.subList(0, Math.min(6, tags.size())))
                .addAllWords(hotWords).build();
    }

    // ---- praise and comments ----

    private static int praised(String key) {
        Set<String> who = praises.get(key);
        return who == null ? 0 : who.size();
    }

    /** Action 1 praises (once per user or device), -1 takes it back; the answer is the new count. */
    private static OperationResponse praise(OperationRequest request, String kind) {
        String key = kind + request.getMasterId();
        String who = request.getUserToken().isEmpty() ? "imei:" + request.getImei() : "user:" + request.getUserToken();
        Set<String> set = praises.computeIfAbsent(key, k -> new LinkedHashSet<String>());
        if (request.getAction() == 1) {
            set.add(who);
        } else if (request.getAction() == -1) {
            set.remove(who);
        }
        Product p = "p".equals(kind) ? products.get(request.getMasterId()) : null;
        return OperationResponse.newBuilder().setCount((p == null ? 0 : p.praise) + set.size()).build();
    }

    private static List<CommentItem> commentsOf(long productId) {
        List<CommentItem> list = comments.get(productId);
        return list == null ? new ArrayList<CommentItem>() : list;
    }

    /** Pinned comments stay first; a new comment goes first after them. */
    private static void store(CommentItem item) {
        List<CommentItem> list = comments.computeIfAbsent(item.getProductId(), k -> new ArrayList<CommentItem>());
        int at = 0;
        while (at < list.size() && list.get(at).getOrderIndex() == 1) {
            at++;
        }
        list.add(item.getOrderIndex() == 1 ? 0 : at, item);
    }

    private static CommentList commentList(ListCategoryProductItem request) {
        List<CommentItem> list = commentsOf(request.getRelateId());
        CommentList.Builder b = CommentList.newBuilder().setProductId(request.getRelateId())
                .setMasterId(request.getRelateId()).setTotal(list.size()).setStart(request.getStart())
                .setGradeNum(list.size());
        int end = Math.min(list.size(), request.getStart() + request.getSize());
        for (int i = Math.max(0, request.getStart()); i < end; i++) {
            b.addComment(list.get(i));
        }
        return b.setEnd(Math.max(request.getStart(), end)).build();
    }

    /**
     * gradeNum -1: not signed in; -2: the words hold a refused word; -3: no words. A user's or device's new
     * comment on a product replaces its earlier one there.
     */
    private static CommentResponse addComment(CommentItem request) {
        CommentResponse.Builder answer = CommentResponse.newBuilder().setUserNickName(request.getUserNickName());
        String token = request.getUserToken();
        String word = request.getWord().trim();
        if (token.isEmpty() || "-1".equals(token)) {
            return answer.setGradeNum(-1).build();
        }
        for (String refused : refusedWords) {
            if (word.toLowerCase(Locale.ROOT).contains(refused)) {
                return answer.setGradeNum(-2).build();
            }
        }
        if (word.isEmpty()) {
            return answer.setGradeNum(-3).build();
        }
        List<CommentItem> list = comments.computeIfAbsent(request.getProductId(), k -> new ArrayList<CommentItem>());
        list.removeIf(c -> token.equals(c.getUserToken())
                || (!request.getImei().isEmpty() && request.getImei().equals(c.getImei())));
        int id = 1;
        for (List<CommentItem> l : comments.values()) {
            id += l.size();
        }
        store(request.toBuilder().setId(id).setMasterId(request.getProductId())
                .setCreateTime(System.currentTimeMillis()).setOrderIndex(0).build());
        double sum = 0;
        for (CommentItem c : list) {
            sum += c.getUserGrade();
        }
        return answer.setCommentNum(list.size()).setGradeNum(list.size())
                .setAvgGrade((int) Math.round(sum / list.size())).build();
    }

    // ---- purchase, download, upgrade, push ----

    private static double priceNow(Product p) {
        long now = System.currentTimeMillis();
        return p.newPrice >= 0 && now > startedAt - DAY && now < startedAt + 7 * DAY ? p.newPrice : p.price;
    }

    /** Never bought: a paid product asks for payment (status 0) of a new order; a free one needs none (4). */
    private static PurchaseStatusResponse purchaseStatus(GetPurchaseStatusRequest request) {
        PurchaseStatusResponse.Builder b = PurchaseStatusResponse.newBuilder().setProductId(request.getProductId())
                .setMasterId(request.getProductId()).setTokenStatus("0");
        Product p = products.get(request.getProductId());
        if (p == null) {
            return b.setUserStatus(5).setRemark("no such product").build();
        }
        if (p.price <= 0) {
            return b.setUserStatus(4).build();
        }
        if (request.getUserToken().isEmpty()) {
            return b.setTokenStatus("1").build();
        }
        orders++;
        return b.setUserStatus(0).setOrderNum("TS" + request.getProductId() + "-" + orders)
                .setPurchaseCost((int) Math.round(priceNow(p) * 100)).setCallback(base + "pay_notify").build();
    }

    /** Free products: where to fetch them (status 1). Paid ones are refused (4), as none is bought here. */
    private static DownloadResponseList downloadInfo(DownloadRequest request) {
        DownloadResponseList.Builder b = DownloadResponseList.newBuilder();
        for (long id : request.getProductIdsList()) {
            Product p = products.get(id);
            if (p != null) {
                DownloadResponseItem.Builder item = DownloadResponseItem.newBuilder().setId(id).setType(p.type)
                        .setName(p.name).setPackageName(p.pkg).setVersionCode(p.version);
                if (p.price > 0) {
                    b.addDownload(item.setStatus(4).setRemark("not bought"));
                } else {
                    b.addDownload(item.setStatus(1).setFileUrl(base + "file/" + id));
                }
            }
        }
        return b.build();
    }

    /** The catalogue's newer versions of the packages the device has. */
    private static ProductListResponse upgrades(CheckUpgradeRequest request) {
        List<PublishProductItem> items = new ArrayList<PublishProductItem>();
        for (PublishProductItem local : request.getProductListList()) {
            for (Product p : products.values()) {
                if (p.pkg.equals(local.getPackageName()) && p.version > local.getApkVers()) {
                    items.add(item(p).setIsNew(1).setNeedPatch(0).setAddUrl1(base + "file/" + p.id).build());
                }
            }
        }
        return pageItems(items, 0, items.size()).build();
    }

    private static IndividuationPushResponseList pushList() {
        IndividuationPushResponseList.Builder b = IndividuationPushResponseList.newBuilder().setRequestTime(24)
                .setUnshowTime(0).setFsUrl(base);
        for (String[] u : pushes) {
            Product p = products.get(Long.parseLong(u[6]));
            b.addProduct(IndividuationPushResponseItem.newBuilder().setId(Integer.parseInt(u[1]))
                    .setScene(Integer.parseInt(u[2])).setPosition(Integer.parseInt(u[3]))
                    .setPushType(Integer.parseInt(u[4])).setResourceType(Integer.parseInt(u[5])).setResourceId(u[6])
                    .setTitleName(u[7]).setContent(u[8]).setOkTip(u[9]).setCancelTip(u[10]).setResourceName(p.name).setShortDescription(p.desc)
                    .setIconUrl("pic/" + p.id + "_thumb.png").setDownCount(p.downloads)
                    .setStartTime(startedAt - DAY).setEndTime(startedAt + 7 * DAY));
        }
        return b.build();
    }

    // ---- pictures and files ----

    /** Width, height and colour of a picture the server holds, or null. */
    private static int[] picture(String name) {
        String[] part = name.split("_");
        try {
            switch (part[0]) {
            case "ad":
                return exists(ads, part[1]) ? new int[] { 250, 100, 0xd08a2e } : null;
            case "topic":
                for (Topic t : topics) {
                    if (String.valueOf(t.id).equals(part[1])) {
                        return new int[] { 250, 100, 0x5a6f9a };
                    }
                }
                return null;
            case "splash":
                return splash[1].equals(part[1]) ? new int[] { 90, 160, 0x2e6fd0 } : null;
            default:
                Product p = products.get(Long.parseLong(part[0]));
                if (p == null) {
                    return null;
                }
                int colour = COLOURS[p.type] + (int) (p.id % 10) * 0x080808;
                if (part.length == 2 && "thumb".equals(part[1])) {
                    return new int[] { 60, 100, colour };
                }
                return part.length == 3 && "hd".equals(part[1]) && Integer.parseInt(part[2]) < previews(p)
                        ? new int[] { 120, 200, colour } : null;
            }
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean exists(List<String[]> lines, String id) {
        for (String[] line : lines) {
            if (line[1].equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** A PNG of one colour (RGB, 8 bits). */
    static byte[] png(int width, int height, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + width * 3];
                for (int x = 0; x < width; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < height; y++) {
                    z.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            writeInt(header, width);
            writeInt(header, height);
            header.write(new byte[] { 8, 2, 0, 0, 0 });
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        out.write(name);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    /**
     * The product's file: a wallpaper is its picture; a theme a zip with themeInfo.xml, thumbnail and
     * previews; the other kinds a placeholder package naming the product.
     */
    static synchronized byte[] file(Product p) {
        byte[] data = files.get(p.id);
        if (data != null) {
            return data;
        }
        int colour = COLOURS[p.type] + (int) (p.id % 10) * 0x080808;
        if (p.type == 1) {
            data = png(120, 200, colour);
        } else {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                    if (p.type == 0) {
                        put(zip, "themeInfo.xml", ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Theme>\n"
                                + "  <Summary>" + p.name + "</Summary>\n  <Author>" + p.author + "</Author>\n"
                                + "  <UUID>" + p.pkg + "</UUID>\n  <PackageName>" + p.pkg + "</PackageName>\n"
                                + "  <VersionCode>" + p.version + "</VersionCode>\n"
                                + "  <Description>" + p.desc + "</Description>\n</Theme>\n")
                                .getBytes(StandardCharsets.UTF_8));
                        put(zip, "picture/res/thumb.png", png(60, 100, colour));
                        put(zip, "picture/res/preview_desktop.png", png(120, 200, colour));
                        put(zip, "picture/res/preview_menu.png", png(120, 200, colour ^ 0x202020));
                    } else {
                        put(zip, "placeholder.txt", (p.pkg + " " + p.version + "\n" + p.name + "\n")
                                .getBytes(StandardCharsets.UTF_8));
                    }
                }
                data = bytes.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        files.put(p.id, data);
        return data;
    }

    private static void put(ZipOutputStream zip, String name, byte[] data) throws IOException {
        ZipEntry entry = new ZipEntry(name);
        entry.setTime(0);
        zip.putNextEntry(entry);
        zip.write(data);
        zip.closeEntry();
    }

    /** Sends a product file, from the "Range: bytes=N-" offset on when one is asked (206). */
    private static void sendFile(HttpExchange exchange, String id) throws IOException {
        Product p;
        synchronized (ThemeServer.class) {
            p = products.get(Long.parseLong(id));
        }
        if (p == null || p.price > 0) {
            send(exchange, 404, new byte[0], "text/plain");
            return;
        }
        byte[] data = file(p);
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = 0;
        if (range != null && range.startsWith("bytes=") && range.endsWith("-")) {
            from = Integer.parseInt(range.substring(6, range.length() - 1));
        }
        if (from > data.length) {
            send(exchange, 416, new byte[0], "text/plain");
            return;
        }
        byte[] part = Arrays.copyOfRange(data, from, data.length);
        if (range != null) {
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
        }
        send(exchange, range == null ? 200 : 206, part, p.type == 1 ? "image/png" : "application/zip");
    }
}
