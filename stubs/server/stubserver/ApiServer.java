/*
 * Replacement of the company's API server for tries and tests: plain HTTP on 127.0.0.1 that answers
 * every endpoint of the app's ApiService (POST <base><version>/<group>/<name>, a JSON body, the reply in
 * the envelope {"Response":{"Content":…,"StatusCode":…,"StatusMessage":…}}) with values computed from
 * its own small data file, stubs/server/data.json (or the file named by -Dstubserver.data).
 * Dates in the data are offsets from the reference day: today, or -Dstubserver.today=YYYY-MM-DD.
 * auth/authenticate hands out an auth_hash; any other call with an unknown one gets HTTP 401.
 * Use: ApiServer.start(port) (0 = a free port), baseUrl(), stop(); or main [port].
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.function.Predicate;

public class ApiServer {

    private static final Gson GSON = new Gson();
    private static final String[] DAY_FIELDS = {"ad", "adi", "cartoes", "cc", "chq", "ci", "comissaomb", "crd",
            "deb", "enc", "etk", "fs", "ft", "meowallet", "nc", "num", "rc", "seamless", "tk", "vd"};

    private final HttpServer http;
    private final ExecutorService pool;
    private final JsonObject db;
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();

    /** A refused request: HTTP code and the StatusMessage shown to the user. */
    private static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One sales line with its document and product; net is the value without VAT. */
    private record Line(JsonObject doc, JsonObject product, double qty, double gross, double net) {}

    private ApiServer(HttpServer http, ExecutorService pool, JsonObject db) {
        this.http = http;
        this.pool = pool;
        this.db = db;
    }

    public static ApiServer start(int port) {
        try {
            String file = System.getProperty("stubserver.data", "stubs/server/data.json");
            JsonObject db = JsonParser.parseString(Files.readString(Paths.get(file))).getAsJsonObject();
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            });
            ApiServer server = new ApiServer(http, pool, db);
            http.createContext("/", server::serve);
            http.setExecutor(pool);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String[] parts = ex.getRequestURI().getPath().split("/");
            String endpoint = parts.length < 2 ? "" : parts[parts.length - 2] + "/" + parts[parts.length - 1];
            try {
                if (!"POST".equals(ex.getRequestMethod())) throw new Fail(405, "Só POST");
                String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject body = JsonParser.parseString(text).getAsJsonObject();
                Object content;
                if (endpoint.equals("auth/authenticate")) {
                    content = authenticate(body.getAsJsonObject("user"));
                } else {
                    String hash = str(body, "auth_hash");
                    if (hash == null || !sessions.containsKey(hash)) throw new Fail(401, "Sessão inválida ou expirada");
                    content = route(endpoint, body);
                }
                if (content == null) reply(ex, 204, null);
                else reply(ex, 200, envelope(200, "Sucesso", content));
            } catch (Fail f) {
                reply(ex, f.code, envelope(f.code, f.getMessage(), null));
            } catch (RuntimeException e) {
                reply(ex, 400, envelope(400, "Pedido inválido: " + e, null));
            }
        }
    }

    private static Map<String, Object> envelope(int code, String message, Object content) {
        return map("Response", map("Content", content, "StatusCode", code, "StatusMessage", message));
    }

    private static void reply(HttpExchange ex, int code, Object body) throws IOException {
        if (body == null) {
            ex.sendResponseHeaders(code, -1);
            return;
        }
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private Object route(String endpoint, JsonObject body) {
        String name = endpoint.substring(endpoint.indexOf('/') + 1);
        switch (endpoint) {
            case "stores/getInstancesWithValues": {
                List<Object> stores = new ArrayList<>();
                for (JsonElement e : body.getAsJsonArray("store")) {
                    stores.add(storeValues(num(e.getAsJsonObject(), "codigo"), date(e.getAsJsonObject(), "data")));
                }
                return map("store", stores);
            }
            case "stores/getPreviousWeekSales": return weekSales(body.getAsJsonArray("store").get(0).getAsJsonObject());
            case "documents/getMonthyBillInstances": return monthlyBill(body.getAsJsonObject("document").getAsJsonArray("lojas"));
            case "stores/getProductsSalesInDate":
            case "stores/getProductsTopSalesInDate":
            case "stores/getProductsTop5SalesInDate":
            case "stores/getFamiliesSalesInDate":
            case "stores/getSubfamiliesSalesInDate":
            case "stores/getFamiliesTypeSalesInDate":
            case "stores/getOperatorSalesInDate":
            case "stores/getSeriesSalesInDate": return salesInDate(name, body.getAsJsonObject("store"));
            case "stores/getProductsSalesMenuInDate": return menus(body.getAsJsonObject("store"));
            case "consumptionsdetails/getInstances": return openConsumption(body.getAsJsonObject("consumptiondetail"));
            case "cardsmovements/getInstances": return cardMovements(body.getAsJsonObject("cardmovement"));
            case "cardsmovements/getPrepaidMovements": return prepaidMovements(body.getAsJsonObject("cardmovement"));
            case "documents/getInternalConsumption": return internalConsumption(body.getAsJsonObject("document"));
            case "productstocks/getStocksPositive": return stockList(body, s -> s.stock() > 0);
            case "productstocks/getStocksNegative": return stockList(body, s -> s.stock() < 0);
            case "productstocks/getStocksAboveMinimum": return stockList(body, s -> s.stock() > s.min());
            case "productstocks/getStocksBelowMinimum": return stockList(body, s -> s.stock() < s.min());
            case "productstocks/getInstanceFromWarehouseFamilies": return productStock(body.getAsJsonObject("productstock"), "familia", "subfamilia");
            case "productstocks/getInstanceFromWarehouseCategories": return productStock(body.getAsJsonObject("productstock"), "categoria", "subcategoria");
            case "warehouses/getInstancesInStore": return warehouses(num(body.getAsJsonObject("warehouse"), "loja"));
            case "families/getInstancesInStore":
                return map("family", tree("families", "subfamilies", "familia", "subfamilia", num(body.getAsJsonObject("family"), "loja")));
            case "categories/getInstancesInStore":
                return map("category", tree("categories", "subcategories", "categoria", "subcategoria", num(body.getAsJsonObject("category"), "loja")));
            case "productsearch/getInstances": return productSearch(body.getAsJsonObject("product"));
            case "products/getStores": return storesOfProduct(num(body.getAsJsonObject("product"), "codigo"));
            case "products/getPricesInStore": return productDetails(body.getAsJsonObject("product"));
            case "salesday/getSalesdayByDate": return salesDays(body.getAsJsonObject("salesday"));
            case "salessessions/getSalesSessionsByDate": return salesSessions(body.getAsJsonObject("salessession"));
            default: throw new Fail(404, "Endpoint desconhecido: " + endpoint);
        }
    }

    // ---- login and store values ----

    private Object authenticate(JsonObject u) {
        for (JsonObject user : all("users")) {
            if (user.get("nif").getAsString().equals(str(u, "nif")) && user.get("nome").getAsString().equals(str(u, "nome"))
                    && user.get("password").getAsString().equals(str(u, "password"))) {
                String hash = UUID.randomUUID().toString().replace("-", "");
                sessions.put(hash, user);
                LocalDate d = date(u, "data");
                List<Object> stores = new ArrayList<>();
                for (JsonElement c : user.getAsJsonArray("lojas")) stores.add(storeValues(c.getAsInt(), d));
                return map("auth_hash", hash, "store", stores);
            }
        }
        throw new Fail(401, "NIF, utilizador ou palavra-passe errados");
    }

    /** The Store model: the day's total, documents, per hour, per payment type, a month and a year before. */
    private Map<String, Object> storeValues(int loja, LocalDate d) {
        List<JsonObject> docs = at("documents", loja, d);
        double total = 0, toReceive = 0;
        double[] byHour = new double[24];
        Map<Integer, Double> byPayment = new TreeMap<>();
        for (JsonObject doc : docs) {
            double v = docTotal(doc);
            total += v;
            byHour[num(doc, "hora")] += v;
            byPayment.merge(num(doc, "pagamento"), v, Double::sum);
            if (find("paymentTypes", num(doc, "pagamento")).has("pendente")) toReceive += v;
        }
        List<Object> payments = new ArrayList<>();
        byPayment.forEach((c, v) -> payments.add(map("codigo", c, "descricao", name("paymentTypes", c), "total", r(v))));
        List<Object> hours = new ArrayList<>();
        for (double h : byHour) hours.add(r(h));
        return map("codigo", loja, "descricao", name("stores", loja), "data", d.toString(), "checked", false,
                "total", r(total), "totalByHour", hours, "paymentTypes", payments,
                "values", map("ticketCount", docs.size(), "lastYear", r(dayTotal(loja, d.minusYears(1))),
                        "lastMonth", r(dayTotal(loja, d.minusMonths(1))), "avgTicket", r(docs.isEmpty() ? 0 : total / docs.size()),
                        "toReceive", r(toReceive), "received", r(total - toReceive)));
    }

    private Object weekSales(JsonObject req) {
        LocalDate d = date(req, "date");
        List<Object> stores = new ArrayList<>();
        for (JsonElement c : req.getAsJsonArray("stores")) {
            if (c.isJsonNull()) continue;
            List<Object> sales = new ArrayList<>();
            for (int i = 7; i >= 0; i--) sales.add(map("data", d.minusDays(i).toString(), "total", r(dayTotal(c.getAsInt(), d.minusDays(i)))));
            stores.add(map("store", c.getAsInt(), "sales", sales));
        }
        return map("store", stores);
    }

    private Object monthlyBill(JsonArray lojas) {
        List<Object> out = new ArrayList<>();
        for (JsonElement c : lojas) {
            TreeMap<YearMonth, Double> months = new TreeMap<>();
            for (JsonObject doc : all("documents")) {
                if (num(doc, "loja") == c.getAsInt()) months.merge(YearMonth.from(day(doc)), docTotal(doc), Double::sum);
            }
            months.forEach((m, v) -> out.add(map("ano", m.getYear(), "loja", c.getAsInt(), "mes", m.getMonthValue(), "total", r(v))));
        }
        return map("document", out);
    }

    // ---- sales reports ----

    private Object salesInDate(String name, JsonObject req) {
        int loja = num(req, "codigo");
        LocalDate d = date(req, "data");
        List<Line> lines = lines(loja, d);
        Map<String, Object> store = map("codigo", loja, "descricao", name("stores", loja), "data", d.toString());
        switch (name) {
            case "getFamiliesSalesInDate":
                store.put("familiesSales", group(lines, l -> map("codigo", num(l.product, "familia"),
                        "descricao", name("families", num(l.product, "familia"))), false));
                break;
            case "getSubfamiliesSalesInDate":
                store.put("subfamiliesSales", group(lines, l -> map("codigo", num(l.product, "subfamilia"),
                        "descricao", str(sub("families", "subfamilies", num(l.product, "subfamilia")), "descricao")), false));
                break;
            case "getFamiliesTypeSalesInDate":
                store.put("familiesSales", group(lines, l -> map("tipo", str(find("families", num(l.product, "familia")), "tipo"),
                        "descricao", name("families", num(l.product, "familia"))), false));
                break;
            case "getOperatorSalesInDate":
                store.put("operatorSales", group(lines, l -> map("codigo", num(l.doc, "operador"),
                        "nome", str(find("operators", num(l.doc, "operador")), "nome")), false));
                break;
            case "getSeriesSalesInDate": {
                Map<String, double[]> series = new TreeMap<>();
                for (JsonObject doc : at("documents", loja, d)) {
                    double[] a = series.computeIfAbsent(str(doc, "serie"), k -> new double[2]);
                    a[0]++;
                    a[1] += docTotal(doc);
                }
                List<Object> rows = new ArrayList<>();
                series.forEach((s, a) -> rows.add(map("serie", s, "qtd", a[0], "total", r(a[1]), "avgTicket", r(a[1] / a[0]))));
                store.put("seriesSales", rows);
                break;
            }
            default: {
                List<Map<String, Object>> rows = group(lines, l -> map("codigo", num(l.product, "codigo"), "descricao", str(l.product, "descricao")), true);
                int top = name.contains("Top5") ? 5 : req.has("topsales") ? num(req, "topsales") : name.contains("Top") ? 10 : 0;
                if (top > 0) {
                    rows.sort(Comparator.comparingDouble(m -> -(double) m.get("qtd")));
                    rows = new ArrayList<>(rows.subList(0, Math.min(top, rows.size())));
                }
                store.put("productSales", rows);
            }
        }
        return map("store", store);
    }

    /** Sums quantity, value without VAT (valor, if asked) and with VAT (total) per key; biggest total first. */
    private static List<Map<String, Object>> group(List<Line> lines, Function<Line, Map<String, Object>> key, boolean net) {
        Map<Map<String, Object>, double[]> acc = new LinkedHashMap<>();
        for (Line l : lines) {
            double[] a = acc.computeIfAbsent(key.apply(l), k -> new double[3]);
            a[0] += l.qty;
            a[1] += l.net;
            a[2] += l.gross;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        acc.forEach((k, a) -> {
            Map<String, Object> m = new LinkedHashMap<>(k);
            m.put("qtd", r(a[0]));
            if (net) m.put("valor", r(a[1]));
            m.put("total", r(a[2]));
            out.add(m);
        });
        out.sort(Comparator.comparingDouble(m -> -(double) m.get("total")));
        return out;
    }

    /** One entry per menu product sold: menus sold, values, and its components with the value shared by their prices. */
    private Object menus(JsonObject req) {
        int loja = num(req, "codigo");
        LocalDate d = date(req, "data");
        Map<Integer, List<Line>> byMenu = new TreeMap<>();
        for (Line l : lines(loja, d)) {
            if (l.product.has("menu")) byMenu.computeIfAbsent(num(l.product, "codigo"), k -> new ArrayList<>()).add(l);
        }
        List<Object> menus = new ArrayList<>();
        byMenu.forEach((code, ls) -> {
            JsonObject p = ls.get(0).product;
            double qty = 0, net = 0, gross = 0;
            TreeSet<String> docs = new TreeSet<>(), series = new TreeSet<>();
            for (Line l : ls) {
                qty += l.qty;
                net += l.net;
                gross += l.gross;
                docs.add(str(l.doc, "serie") + " " + num(l.doc, "numero"));
                series.add(str(l.doc, "serie"));
            }
            double weights = 0;
            for (JsonElement c : p.getAsJsonArray("menu")) weights += price(find("products", c.getAsJsonArray().get(0).getAsInt()), loja, 0) * c.getAsJsonArray().get(1).getAsDouble();
            List<Object> parts = new ArrayList<>();
            for (JsonElement c : p.getAsJsonArray("menu")) {
                JsonObject part = find("products", c.getAsJsonArray().get(0).getAsInt());
                double n = c.getAsJsonArray().get(1).getAsDouble();
                double share = weights == 0 ? 0 : price(part, loja, 0) * n / weights;
                parts.add(map("codigo", String.valueOf(num(part, "codigo")), "descricao", str(part, "descricao"), "hideqtd", "0",
                        "qtd", fmt(qty * n), "valor", fmt(net * share), "total", fmt(gross * share)));
            }
            menus.add(map("codigo", code, "composto", "S", "descricao", str(p, "descricao"), "doc", String.join(", ", docs),
                    "loja", String.valueOf(loja), "qtd", (int) Math.round(qty), "referencia", str(p, "referencia"),
                    "serie", String.join(", ", series), "valor", r(net), "total", r(gross), "productSales", parts));
        });
        return map("store", map("data", d.toString(), "codigo", loja, "descricao", name("stores", loja),
                "designacao", name("stores", loja), "menu", menus));
    }

    // ---- cards and consumption ----

    private Object openConsumption(JsonObject req) {
        int loja = num(req, "loja");
        LocalDate d = date(req, "data");
        List<Object> rows = new ArrayList<>();
        for (JsonObject table : at("mesas", loja, d)) {
            for (JsonElement e : table.getAsJsonArray("linhas")) {
                JsonObject p = find("products", e.getAsJsonArray().get(0).getAsInt());
                double qty = e.getAsJsonArray().get(1).getAsDouble();
                rows.add(map("loja", loja, "mesa", num(table, "mesa"), "codigo", num(p, "codigo"), "descricao", str(p, "descricao"),
                        "qtd", qty, "valor", r(qty * price(p, loja, 0)), "lastupdate", d + " " + str(table, "hora"),
                        "tipo", 0, "prodorigem", 0, "data", d.toString()));
            }
        }
        return map("consumptiondetail", rows);
    }

    private Object cardMovements(JsonObject req) {
        int loja = num(req, "loja");
        LocalDate d = date(req, "data");
        List<Object> rows = new ArrayList<>();
        for (JsonObject m : at("cartoes", loja, d)) {
            rows.add(map("loja", loja, "data", d.toString(), "lastupdate", d + " " + str(m, "hora"), "descricao", str(m, "descricao"),
                    "serie", num(m, "serie"), "qtd", dbl(m, "qtd"), "valor", dbl(m, "valor")));
        }
        return map("cardmovement", rows);
    }

    /** Per pre-paid card: the day's loads and discounts. */
    private Object prepaidMovements(JsonObject req) {
        int loja = num(req, "loja");
        LocalDate d = date(req, "data");
        Map<Integer, double[]> cards = new TreeMap<>();
        for (JsonObject m : at("prepagos", loja, d)) {
            double v = dbl(m, "valor");
            double[] a = cards.computeIfAbsent(num(m, "cartao"), k -> new double[2]);
            a[v >= 0 ? 0 : 1] += Math.abs(v);
        }
        List<Object> rows = new ArrayList<>();
        cards.forEach((c, a) -> rows.add(map("cartao", c, "data", d.toString(), "loja", loja, "saldo_carregado", r(a[0]), "saldo_descontado", r(a[1]))));
        return map("cardmovement", rows);
    }

    private Object internalConsumption(JsonObject req) {
        LocalDate d = date(req, "data");
        List<Object> rows = new ArrayList<>();
        for (JsonElement c : req.getAsJsonArray("loja")) {
            for (JsonObject m : at("consumoInterno", c.getAsInt(), d)) {
                rows.add(map("data", d.toString(), "descricao", name("products", num(m, "produto")), "hora", str(m, "hora"),
                        "loja", c.getAsInt(), "nome", str(find("operators", num(m, "operador")), "nome"), "qtd", num(m, "qtd")));
            }
        }
        return map("document", rows);
    }

    // ---- stock, warehouses, families, categories ----

    private record Stock(JsonObject row, JsonObject product, int loja, int uid, double stock, double min, double max) {}

    /** The stock rows of a store, of one warehouse or (0) all of them. */
    private List<Stock> stock(int loja, int armazem) {
        List<Stock> out = new ArrayList<>();
        for (JsonObject s : all("stock")) {
            if (num(find("warehouses", num(s, "armazem")), "loja") != loja || (armazem != 0 && num(s, "armazem") != armazem)) continue;
            out.add(new Stock(s, find("products", num(s, "produto")), loja, num(s, "uid"), dbl(s, "stock"), dbl(s, "min"), dbl(s, "max")));
        }
        return out;
    }

    private Object stockList(JsonObject body, Predicate<Stock> filter) {
        JsonObject req = body.getAsJsonObject("productstock");
        List<Object> rows = new ArrayList<>();
        for (Stock s : stock(num(req, "loja"), num(req, "armazem"))) {
            if (!filter.test(s)) continue;
            rows.add(map("data", today().toString(), "descricao", str(s.product, "descricao"), "produto", num(s.product, "codigo"),
                    "quantidade", s.stock, "stkmin", s.min, "stkmax", s.max, "stock", s.stock, "loja", s.loja,
                    "armazem", num(s.row, "armazem"), "uid_caracteristica", s.uid, "caracteristica", characteristic(s.product, s.uid, "descricao")));
        }
        return map("productstock", rows);
    }

    /** Stock rows of a store filtered by warehouse and family/sub-family or category/sub-category (null or 0 = all). */
    private Object productStock(JsonObject req, String groupKey, String subKey) {
        int group = num(req, groupKey), sub = num(req, subKey);
        List<Object> rows = new ArrayList<>();
        for (Stock s : stock(num(req, "loja"), num(req, "armazem"))) {
            if ((group != 0 && num(s.product, groupKey) != group) || (sub != 0 && num(s.product, subKey) != sub)) continue;
            JsonArray codes = s.product.getAsJsonArray("codbarras");
            String barcode = s.uid != 0 ? characteristic(s.product, s.uid, "codbarras") : codes.size() > 0 ? codes.get(0).getAsString() : "";
            rows.add(map("armazem", num(s.row, "armazem"), "loja", s.loja, "produto", num(s.product, "codigo"),
                    "stkmax", num(s.row, "max"), "stkmin", num(s.row, "min"), "stock", s.stock, "uid_caracteristica", s.uid,
                    "descricao", str(s.product, "descricao"), "caracteristica", characteristic(s.product, s.uid, "descricao"),
                    "codbarras", barcode, "referencia", str(s.product, "referencia"), "errors", List.of()));
        }
        return map("productstock", rows);
    }

    private Object warehouses(int loja) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject w : all("warehouses")) {
            if (num(w, "loja") == loja) {
                rows.add(map("codigo", num(w, "codigo"), "descricao", str(w, "descricao"), "lastupdate", today() + " 00:00:00",
                        "loja", loja, "sync", 1, "errors", List.of()));
            }
        }
        return map("warehouse", rows);
    }

    /** Families (or categories) with the sub-levels that hold products sold in the store. */
    private List<Object> tree(String key, String subsKey, String groupKey, String subKey, int loja) {
        TreeSet<Integer> groups = new TreeSet<>(), subs = new TreeSet<>();
        for (JsonObject p : all("products")) {
            if (p.getAsJsonObject("precos").has(String.valueOf(loja))) {
                groups.add(num(p, groupKey));
                subs.add(num(p, subKey));
            }
        }
        List<Object> out = new ArrayList<>();
        for (JsonObject g : all(key)) {
            if (!groups.contains(num(g, "codigo"))) continue;
            List<Object> children = new ArrayList<>();
            for (JsonElement s : g.getAsJsonArray(subsKey)) {
                if (subs.contains(num(s.getAsJsonObject(), "codigo"))) children.add(s);
            }
            out.add(map("codigo", num(g, "codigo"), "descricao", str(g, "descricao"), subsKey, children));
        }
        return out;
    }

    // ---- products ----

    /** Products whose code, description, reference or barcode hold the query; a row per characteristic. */
    private Object productSearch(JsonObject req) {
        String query = "";
        for (Map.Entry<String, JsonElement> e : req.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                query = e.getValue().getAsString().trim().toLowerCase(Locale.ROOT);
                break;
            }
        }
        List<Object> rows = new ArrayList<>();
        if (query.isEmpty()) return map("product", rows);
        for (JsonObject p : all("products")) {
            JsonArray codes = p.getAsJsonArray("codbarras");
            boolean hit = String.valueOf(num(p, "codigo")).equals(query) || str(p, "descricao").toLowerCase(Locale.ROOT).contains(query)
                    || str(p, "referencia").toLowerCase(Locale.ROOT).contains(query) || codes.toString().contains("\"" + query + "\"");
            String codbarras = codes.size() > 0 ? codes.get(0).getAsString() : null;
            String codbarras2 = codes.size() > 1 ? codes.get(1).getAsString() : null;
            String desc = str(p, "descricao");
            if (!p.has("caracteristicas")) {
                if (hit) rows.add(map("codbarras", codbarras, "codbarras2", codbarras2, "codigo", num(p, "codigo"),
                        "descricao_caracteristica", "", "descricao_completa", desc, "descricao_produto", desc,
                        "referencia", str(p, "referencia"), "uid_caracteristica", 0));
                continue;
            }
            for (JsonElement e : p.getAsJsonArray("caracteristicas")) {
                JsonObject c = e.getAsJsonObject();
                if (!hit && !str(c, "codbarras").equals(query)) continue;
                rows.add(map("codbarras", codbarras, "codbarras2", codbarras2, "codbarras_uid", str(c, "codbarras"),
                        "codigo", num(p, "codigo"), "descricao_caracteristica", str(c, "descricao"),
                        "descricao_completa", desc + " " + str(c, "descricao"), "descricao_produto", desc,
                        "referencia", str(p, "referencia"), "uid_caracteristica", num(c, "uid")));
            }
        }
        return map("product", rows);
    }

    private Object storesOfProduct(int codigo) {
        JsonObject p = find("products", codigo);
        if (p == null) return null;
        List<Object> rows = new ArrayList<>();
        for (String loja : p.getAsJsonObject("precos").keySet()) {
            rows.add(map("codigo", codigo, "loja", Integer.parseInt(loja), "loja_descricao", name("stores", Integer.parseInt(loja))));
        }
        return map("product", rows);
    }

    /** Prices with and without VAT, cost, margin, stock in the store's warehouses, sales and the last sale price. */
    private Object productDetails(JsonObject req) {
        int codigo = num(req, "codigo"), loja = num(req, "loja"), uid = num(req, "uid_caracteristica");
        JsonObject p = find("products", codigo);
        if (p == null || !p.getAsJsonObject("precos").has(String.valueOf(loja))) return null;
        JsonObject prices = p.getAsJsonObject("precos").getAsJsonObject(String.valueOf(loja));
        double vat = 1 + dbl(p, "iva") / 100, cost = dbl(prices, "custo");
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 1; i <= 10; i++) {
            m.put("pvp" + i, r(price(p, loja, i - 1)));
            m.put("pvp" + i + "siva", r(price(p, loja, i - 1) / vat));
        }
        double base = price(p, loja, 0) / vat, stock = 0, sales = 0, lastPrice = price(p, loja, 0);
        for (Stock s : stock(loja, 0)) {
            if (s.product == p && (uid == 0 || s.uid == uid)) stock += s.stock;
        }
        String last = "";
        for (Line l : lines(loja, null)) {
            if (l.product != p) continue;
            sales += l.gross;
            String when = day(l.doc) + String.format("%02d", num(l.doc, "hora"));
            if (when.compareTo(last) >= 0) {
                last = when;
                lastPrice = l.gross / l.qty;
            }
        }
        m.put("precocompra", cost);
        m.put("ultprecocompra", prices.has("ultimoCusto") ? dbl(prices, "ultimoCusto") : cost);
        m.put("ultprecovenda", r(lastPrice));
        m.put("margembruta", r(base == 0 ? 0 : (base - cost) / base * 100));
        m.put("qtdStock", stock);
        m.put("totalSales", r(sales));
        return map("product", m);
    }

    // ---- day and session closures ----

    private Object salesDays(JsonObject req) {
        int loja = num(req, "loja");
        LocalDate d = date(req, "data");
        List<Object> rows = new ArrayList<>();
        for (JsonObject day : at("dias", loja, d)) {
            Map<String, Double> sums = new TreeMap<>();
            for (String f : DAY_FIELDS) sums.put(f, 0.0);
            double movement = 0;
            for (JsonObject doc : at("documents", loja, d)) {
                double v = docTotal(doc);
                movement += v;
                sums.computeIfPresent(str(doc, "serie").toLowerCase(Locale.ROOT), (k, a) -> a + v);
                sums.computeIfPresent(str(find("paymentTypes", num(doc, "pagamento")), "chave"), (k, a) -> a + v);
            }
            for (JsonObject c : at("consumoInterno", loja, d)) sums.merge("ci", num(c, "qtd") * price(find("products", num(c, "produto")), loja, 0), Double::sum);
            boolean open = str(day, "fecho") == null;
            Map<String, Object> row = map("data", d.toString(), "aberto", open ? 1 : 0, "caixa", num(day, "caixa"), "numordem", num(day, "numordem"),
                    "loja", loja, "dataopen", d + " " + str(day, "abertura"), "dataclose", open ? null : d + " " + str(day, "fecho"),
                    "opencx", operator(day, "opencx"), "closecx", operator(day, "closecx"),
                    "lastupdate", d + " " + (open ? str(day, "abertura") : str(day, "fecho")), "sync", 1,
                    "entradascx", dbl(day, "entradas"), "saidascx", dbl(day, "saidas"), "movimento", r(movement), "errors", List.of());
            sums.forEach((k, v) -> row.put(k, r(v)));
            rows.add(row);
        }
        return map("salesday", rows);
    }

    /** Sessions: the movement is the documents of the session's hours; the final balance adds their cash. */
    private Object salesSessions(JsonObject req) {
        int loja = num(req, "loja");
        LocalDate d = date(req, "data");
        List<Object> rows = new ArrayList<>();
        for (JsonObject s : at("sessoes", loja, d)) {
            String close = str(s, "fecho");
            int from = minutes(str(s, "abertura")) / 60, to = close == null ? 24 : (minutes(close) + 59) / 60;
            double movement = 0, cash = 0;
            for (JsonObject doc : at("documents", loja, d)) {
                if (num(doc, "hora") < from || num(doc, "hora") >= to) continue;
                movement += docTotal(doc);
                if ("num".equals(str(find("paymentTypes", num(doc, "pagamento")), "chave"))) cash += docTotal(doc);
            }
            double in = dbl(s, "entradas"), outs = dbl(s, "saidas"), initial = dbl(s, "saldoinicial");
            rows.add(map("loja", String.valueOf(loja), "data", d.toString(), "caixa", String.valueOf(num(s, "caixa")),
                    "dataopen", d + " " + str(s, "abertura"), "numero", String.valueOf(num(s, "numero")),
                    "dataclose", close == null ? null : d + " " + close, "opencx", operator(s, "opencx"), "closecx", operator(s, "closecx"),
                    "saldoinicial", fmt(initial), "entradascx", fmt(in), "saidascx", fmt(outs), "movimento", fmt(movement),
                    "saldofinal", fmt(initial + in - outs + cash)));
        }
        return map("salessession", rows);
    }

    // ---- data access ----

    private List<JsonObject> all(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(key)) out.add(e.getAsJsonObject());
        return out;
    }

    /** The records of a store on a day (any day when d is null). */
    private List<JsonObject> at(String key, int loja, LocalDate d) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : all(key)) {
            if (num(o, "loja") == loja && (d == null || day(o).equals(d))) out.add(o);
        }
        return out;
    }

    private JsonObject find(String key, int codigo) {
        for (JsonObject o : all(key)) {
            if (num(o, "codigo") == codigo) return o;
        }
        return null;
    }

    private String name(String key, int codigo) {
        return str(find(key, codigo), "descricao");
    }

    private JsonObject sub(String key, String subsKey, int codigo) {
        for (JsonObject g : all(key)) {
            for (JsonElement s : g.getAsJsonArray(subsKey)) {
                if (num(s.getAsJsonObject(), "codigo") == codigo) return s.getAsJsonObject();
            }
        }
        return null;
    }

    private String operator(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? str(find("operators", num(o, key)), "nome") : "";
    }

    private List<Line> lines(int loja, LocalDate d) {
        List<Line> out = new ArrayList<>();
        for (JsonObject doc : at("documents", loja, d)) {
            for (JsonElement e : doc.getAsJsonArray("linhas")) {
                JsonArray l = e.getAsJsonArray();
                JsonObject p = find("products", l.get(0).getAsInt());
                double gross = l.get(2).getAsDouble();
                out.add(new Line(doc, p, l.get(1).getAsDouble(), gross, gross / (1 + dbl(p, "iva") / 100)));
            }
        }
        return out;
    }

    private static double docTotal(JsonObject doc) {
        double total = 0;
        for (JsonElement e : doc.getAsJsonArray("linhas")) total += e.getAsJsonArray().get(2).getAsDouble();
        return total;
    }

    private double dayTotal(int loja, LocalDate d) {
        double total = 0;
        for (JsonObject doc : at("documents", loja, d)) total += docTotal(doc);
        return total;
    }

    /** The product's i-th sale price (with VAT) in the store, 0 when it has none. */
    private static double price(JsonObject p, int loja, int i) {
        JsonObject prices = p.getAsJsonObject("precos").getAsJsonObject(String.valueOf(loja));
        if (prices == null) return 0;
        JsonArray pvp = prices.getAsJsonArray("pvp");
        return i < pvp.size() ? pvp.get(i).getAsDouble() : 0;
    }

    private static String characteristic(JsonObject p, int uid, String field) {
        if (uid == 0 || !p.has("caracteristicas")) return "";
        for (JsonElement e : p.getAsJsonArray("caracteristicas")) {
            if (num(e.getAsJsonObject(), "uid") == uid) return str(e.getAsJsonObject(), field);
        }
        return "";
    }

    // ---- dates and values ----

    private static LocalDate today() {
        String t = System.getProperty("stubserver.today", "");
        return t.isEmpty() ? LocalDate.now() : LocalDate.parse(t);
    }

    /** A record's date: "dia" is a day offset from the reference day, or "-1m" / "-1y" for months / years. */
    private static LocalDate day(JsonObject o) {
        String s = o.get("dia").getAsString();
        if (s.endsWith("m")) return today().plusMonths(Integer.parseInt(s.substring(0, s.length() - 1)));
        if (s.endsWith("y")) return today().plusYears(Integer.parseInt(s.substring(0, s.length() - 1)));
        return today().plusDays(Integer.parseInt(s));
    }

    private static LocalDate date(JsonObject o, String key) {
        String s = str(o, key);
        return s == null || s.isEmpty() ? today() : LocalDate.parse(s);
    }

    private static int minutes(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    private static int num(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? 0 : o.get(key).getAsInt();
    }

    private static double dbl(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? 0 : o.get(key).getAsDouble();
    }

    private static double r(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String fmt(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
