package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/*
 * A stand-in for the recharge portal and the bill-info service, not the real servers: one small
 * HTTP server on this machine that every URL of the app reaches through the JVM's proxy setting
 * (http.proxyHost/http.proxyPort, set by start()). Hosts are ignored and paths matched without
 * regard to case. Users, bills, news, offers, banks and commission rates come from
 * portal-data.txt beside this file; balances, transactions, transfers, complaints and new users
 * live in memory, and each start() begins them afresh from the file.
 */
public class PortalStub {

    private static final String DIR = "stubs/";
    private static final SimpleDateFormat DATE = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    private static final SimpleDateFormat DATE_TIME = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US);

    static class User {
        String mobile, pin, id, name, type, parent;
        double balance;
    }

    // a bill payment: "Status:<status>*<refno>*<mobile>*<operator>*<opbal>*<amount>*<clbal>*<commission>*<datetime>*<txnid>"
    static class Payment {
        String user, account, operator, refno, txnid;
        double opbal, amount, clbal, commission;
        Date date;
    }

    // a transfer as one side sees it: "<amount>*<current amt>*<txn type>*<user name>*<payment type>*<datetime>*<remark>"
    static class Entry {
        String user, type, otherName, paymentType, remark;
        double amount, current;
        Date date;
    }

    private static HttpServer server;
    private static int counter;
    private static final Map<String, User> users = new LinkedHashMap<String, User>();
    private static final List<String[]> rows = new ArrayList<String[]>();
    private static final List<Payment> payments = new ArrayList<Payment>();
    private static final List<Entry> entries = new ArrayList<Entry>();
    private static final List<String[]> complaints = new ArrayList<String[]>();

    // starts the server once, points the JVM's proxy at it and (re)loads the data; returns the port
    public static synchronized int start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    answer(exchange);
                }
            });
            server.start();
        }
        int port = server.getAddress().getPort();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        load();
        return port;
    }

    private static void load() throws IOException {
        users.clear();
        rows.clear();
        payments.clear();
        entries.clear();
        complaints.clear();
        counter = 1000;
        for (String line : Files.readAllLines(new File(DIR + "portal/portal-data.txt").toPath(), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            if (f[0].equals("user")) {
                User u = new User();
                u.mobile = f[1];
                u.pin = f[2];
                u.id = f[3];
                u.name = f[4];
                u.type = f[5];
                u.balance = Double.parseDouble(f[6]);
                u.parent = f[7];
                users.put(u.mobile, u);
            } else {
                rows.add(f);
            }
        }
    }

    private static List<String[]> rows(String kind) {
        List<String[]> found = new ArrayList<String[]>();
        for (String[] f : rows) {
            if (f[0].equals(kind)) {
                found.add(f);
            }
        }
        return found;
    }

    private static synchronized void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().toLowerCase(Locale.US);
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        byte[] body;
        int code = 200;
        if (path.startsWith("/upload/")) {
            File file = new File(DIR + exchange.getRequestURI().getPath().substring(1));
            if (file.isFile() && !path.contains("..")) {
                body = Files.readAllBytes(file.toPath());
            } else {
                code = 404;
                body = "Not Found".getBytes(StandardCharsets.UTF_8);
            }
        } else {
            String reply;
            if (path.endsWith("/androidapi.asmx/balance")) {
                reply = balance(q.get("MobileNo"), q.get("PinNo"));
            } else if (path.endsWith("/androidapi.asmx/getchiledtree")) {
                reply = childTree(q);
            } else if (path.endsWith("/androidapi.asmx/createuser")) {
                reply = createUser(q);
            } else if (path.endsWith("/apis.aspx")) {
                reply = command(q.get("Mob"), q.containsKey("message") ? q.get("message") : "");
            } else if (path.endsWith("/apiandroid.aspx")) {
                reply = androidCommand(q);
            } else if (path.endsWith("/api.asmx/electricity_info")) {
                reply = electricityInfo(q.containsKey("Url") ? q.get("Url") : "");
            } else {
                reply = null;
            }
            if (reply == null) {
                code = 404;
                reply = "Not Found";
            }
            body = reply.getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(code, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    private static String money(double amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    // the user of the mobile no, or the reason why none may act: a message
    private static Object login(String mobile, String pin) {
        User u = mobile == null ? null : users.get(mobile);
        if (u == null) {
            return "Invalid Mobile Number";
        }
        if (!u.pin.equals(pin)) {
            return "Invalid Pin";
        }
        return u;
    }

    private static String json(boolean status, String message, Object data) {
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        reply.put("Status", status ? "True" : "False");
        reply.put("Message", message);
        reply.put("Data", data);
        return new JSONObject(reply).toString();
    }

    private static String balance(String mobile, String pin) {
        Object who = login(mobile, pin);
        if (!(who instanceof User)) {
            return json(false, (String) who, null);
        }
        User u = (User) who;
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("Balance", money(u.balance));
        data.put("UserId", u.id);
        data.put("UserName", u.name);
        data.put("UserType", u.type);
        return json(true, "Success", new JSONObject(data));
    }

    private static Map<String, String> describe(User u) {
        Map<String, String> row = new LinkedHashMap<String, String>();
        row.put("UserId", u.id);
        row.put("UserName", u.name);
        row.put("MobileNo", u.mobile);
        row.put("UserType", u.type);
        row.put("Balance", money(u.balance));
        return row;
    }

    private static String childTree(Map<String, String> q) {
        Object who = login(q.get("MobileNo"), q.get("PinNo"));
        if (!(who instanceof User)) {
            return json(false, (String) who, null);
        }
        String of = q.get("UserMobileNo");
        String parent = of == null || of.isEmpty() ? ((User) who).mobile : of;
        JSONArray children = new JSONArray();
        for (User u : users.values()) {
            if (u.parent.equals(parent)) {
                children.put(new JSONObject(describe(u)));
            }
        }
        if (children.length() == 0) {
            return json(false, "No Downline User Found", children);
        }
        return json(true, children.length() + " Downline Users", children);
    }

    private static String createUser(Map<String, String> q) {
        Object who = login(q.get("MobileNo"), q.get("PinNo"));
        if (!(who instanceof User)) {
            return json(false, (String) who, null);
        }
        User parent = users.get(q.get("ParentMobileNo"));
        if (parent == null || !parent.id.equals(q.get("ParentId"))) {
            return json(false, "Invalid Parent", null);
        }
        String name = q.containsKey("UserName") ? q.get("UserName").trim() : "";
        String mobile = q.containsKey("UserMobileNo") ? q.get("UserMobileNo").trim() : "";
        if (name.isEmpty() || !mobile.matches("\\d{10}")) {
            return json(false, "Invalid User Name or Mobile No", null);
        }
        if (users.containsKey(mobile)) {
            return json(false, "Mobile No already registered", null);
        }
        int id = 0;
        for (User u : users.values()) {
            id = Math.max(id, Integer.parseInt(u.id));
        }
        User u = new User();
        u.id = String.valueOf(id + 1);
        u.name = name;
        u.mobile = mobile;
        u.pin = String.format(Locale.US, "%04d", new Random().nextInt(10000));
        u.type = parent.type.equalsIgnoreCase("MasterDistributor") ? "Distributor" : "Retailer";
        u.parent = parent.mobile;
        users.put(u.mobile, u);
        Map<String, String> row = describe(u);
        row.put("Pin", u.pin);
        return json(true, "User Created Successfully", new JSONArray().put(new JSONObject(row)));
    }

    // APIs.aspx: a command of words; its PIN is its last word, but for com and chgpin
    private static String command(String mobile, String message) {
        String[] w = message.trim().split(" +");
        String cmd = w[0].toLowerCase(Locale.US);
        String pin = cmd.equals("com") && w.length > 2 ? w[2] : cmd.equals("chgpin") && w.length > 1 ? w[1] : w[w.length - 1];
        Object who = login(mobile, pin);
        if (!(who instanceof User)) {
            return (String) who;
        }
        User u = (User) who;
        if (cmd.equals("news") && w.length == 2) {
            StringBuilder news = new StringBuilder();
            for (String[] f : rows("news")) {
                news.append(news.length() > 0 ? "  *  " : "").append(f[1]);
            }
            return news.toString();
        } else if (cmd.equals("bp") && w.length == 5) {
            return payBill(u, w[1], w[2].split("-")[0], w[3]);
        } else if (cmd.equals("srcmob") && w.length == 3) {
            return transactions(u, w[1], Integer.MAX_VALUE);
        } else if (cmd.equals("last5") && w.length == 2) {
            return transactions(u, null, 5);
        } else if ((cmd.equals("crlist") || cmd.equals("dblist")) && w.length == 2) {
            return transfers(u, cmd.equals("crlist") ? "Credit" : "Debit", null, null);
        } else if (cmd.equals("com") && w.length > 3) {
            String text = URLDecoder.decode(String.join(" ", Arrays.copyOfRange(w, 3, w.length)));
            return complain(u, w[1], text);
        } else if (cmd.equals("comstatus") && w.length == 3) {
            return complaintStatus(u, w[1]);
        } else if (cmd.equals("chgpin") && w.length == 3) {
            if (!w[2].matches("\\d{4}")) {
                return "Invalid New Pin";
            }
            u.pin = w[2];
            return "Dear " + u.name + ", your Pin change successfully.";
        } else if ((cmd.equals("tfr") || cmd.equals("ret")) && w.length == 4) {
            return transfer(u, w[1], w[2], cmd.equals("tfr"));
        }
        return "Invalid Command";
    }

    private static double amount(String text) {
        try {
            double amount = Double.parseDouble(text);
            return amount > 0 ? amount : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static double rate(String operator) {
        for (String[] f : rows("commission")) {
            if (f[1].equalsIgnoreCase(operator)) {
                return Double.parseDouble(f[2]);
            }
        }
        return 0;
    }

    private static String payBill(User u, String operator, String account, String amountText) {
        double amount = amount(amountText);
        if (amount <= 0) {
            return "Invalid Amount";
        }
        if (u.balance < amount) {
            return "Insufficient Balance. Your Balance is Rs." + money(u.balance);
        }
        Payment p = new Payment();
        p.user = u.mobile;
        p.operator = operator;
        p.account = account;
        p.refno = "R" + (++counter);
        p.txnid = "T" + counter;
        p.opbal = u.balance;
        p.amount = amount;
        u.balance -= amount;
        p.clbal = u.balance;
        p.commission = amount * rate(operator) / 100;
        p.date = new Date();
        payments.add(p);
        return "Bill Payment Successful. " + operator + " A/C " + account + " Rs." + money(amount)
                + " Txn ID: " + p.txnid + " Bal: " + money(u.balance);
    }

    // the user's payments, newest first, on one account no or on any
    private static String transactions(User u, String account, int most) {
        StringBuilder list = new StringBuilder();
        int count = 0;
        for (int i = payments.size() - 1; i >= 0 && count < most; i--) {
            Payment p = payments.get(i);
            if (p.user.equals(u.mobile) && (account == null || p.account.equals(account))) {
                list.append("Status:SUCCESS*").append(p.refno).append('*').append(p.account).append('*').append(p.operator)
                        .append('*').append(money(p.opbal)).append('*').append(money(p.amount)).append('*').append(money(p.clbal))
                        .append('*').append(money(p.commission)).append('*').append(DATE_TIME.format(p.date))
                        .append('*').append(p.txnid).append("<br>");
                count++;
            }
        }
        return count == 0 ? "No Record Found" : list.toString();
    }

    // the user's transfers of a type (Credit, Debit or both) between two dates (or at any date)
    private static String transfers(User u, String type, Date from, Date to) {
        StringBuilder list = new StringBuilder();
        for (Entry e : entries) {
            if (e.user.equals(u.mobile) && (type == null || e.type.equals(type))
                    && (from == null || !e.date.before(from) && e.date.before(to))) {
                list.append(money(e.amount)).append('*').append(money(e.current)).append('*').append(e.type).append('*')
                        .append(e.otherName).append('*').append(e.paymentType).append('*').append(DATE_TIME.format(e.date))
                        .append('*').append(e.remark).append("<br>");
            }
        }
        return list.length() == 0 ? "No Record Found" : list.toString();
    }

    private static void record(User user, String type, User other, String paymentType, double amount) {
        Entry e = new Entry();
        e.user = user.mobile;
        e.type = type;
        e.otherName = other.name;
        e.paymentType = paymentType;
        e.amount = amount;
        e.current = user.balance;
        e.date = new Date();
        e.remark = paymentType.equals("TFR") ? "Balance Transfer" : "Balance Revert";
        entries.add(e);
    }

    // TFR moves balance from the user to a downline user, RET back from the downline user
    private static String transfer(User u, String mobile, String amountText, boolean tfr) {
        User child = users.get(mobile);
        if (child == null) {
            return "Invalid Mobile Number " + mobile;
        }
        if (!child.parent.equals(u.mobile)) {
            return mobile + " is not in your downline";
        }
        double amount = amount(amountText);
        if (amount <= 0) {
            return "Invalid Amount";
        }
        User from = tfr ? u : child;
        User to = tfr ? child : u;
        if (from.balance < amount) {
            return "Insufficient Balance in " + from.mobile + ": Rs." + money(from.balance);
        }
        from.balance -= amount;
        to.balance += amount;
        String paymentType = tfr ? "TFR" : "RET";
        record(from, "Debit", to, paymentType, amount);
        record(to, "Credit", from, paymentType, amount);
        return (tfr ? "Transfer Successful. Rs." + money(amount) + " to " : "Revert Successful. Rs." + money(amount) + " from ")
                + child.name + " (" + child.mobile + "). Your Bal: " + money(u.balance);
    }

    private static String complain(User u, String mobile, String text) {
        if (transactions(u, mobile, 1).startsWith("No Record")) {
            return "No Transaction Found for " + mobile;
        }
        String id = "C" + (++counter);
        complaints.add(new String[]{u.mobile, mobile, id, text});
        return "Complaint registered. Complaint ID: " + id + " for " + mobile;
    }

    private static String complaintStatus(User u, String mobile) {
        StringBuilder list = new StringBuilder();
        for (String[] c : complaints) {
            if (c[0].equals(u.mobile) && c[1].equals(mobile)) {
                list.append("Complaint ").append(c[2]).append(" for ").append(mobile).append(": Pending - ").append(c[3]).append("<br>");
            }
        }
        return list.length() == 0 ? "No Complaint Found for " + mobile : list.toString();
    }

    // APIAndroid.aspx: Cmd, on the user of Mob and pin
    private static String androidCommand(Map<String, String> q) {
        Object who = login(q.get("Mob"), q.get("pin"));
        if (!(who instanceof User)) {
            return (String) who;
        }
        User u = (User) who;
        String cmd = q.containsKey("Cmd") ? q.get("Cmd") : "";
        StringBuilder list = new StringBuilder();
        if (cmd.equalsIgnoreCase("OFFERLIST")) {
            for (String[] f : rows("offer")) {
                list.append(f[1]).append("<br>");
            }
        } else if (cmd.equalsIgnoreCase("BankList")) {
            for (String[] f : rows("bank")) {
                list.append(f[1]).append(" - A/C No ").append(f[2]).append(" - IFSC ").append(f[3]).append(" - ").append(f[4]).append("<br>");
            }
        } else if (cmd.equalsIgnoreCase("Commission")) {
            for (String[] f : rows("commission")) {
                list.append(f[1]).append(" : ").append(f[2]).append("%<br>");
            }
        } else if (cmd.equalsIgnoreCase("FosStatement") || cmd.equalsIgnoreCase("DateWiseCommission")) {
            Date from, to;
            try {
                from = DATE.parse(q.get("StartDate"));
                to = new Date(DATE.parse(q.get("EndDate")).getTime() + 24L * 3600 * 1000);
            } catch (ParseException | NullPointerException e) {
                return "Invalid Date";
            }
            if (cmd.equalsIgnoreCase("FosStatement")) {
                return transfers(u, null, from, to);
            }
            int count = 0;
            double amount = 0, commission = 0;
            for (Payment p : payments) {
                if (p.user.equals(u.mobile) && !p.date.before(from) && p.date.before(to)) {
                    count++;
                    amount += p.amount;
                    commission += p.commission;
                }
            }
            return "Commission from " + q.get("StartDate") + " to " + q.get("EndDate") + "<br>Transactions : " + count
                    + "<br>Amount : " + money(amount) + "<br>Commission : " + money(commission);
        } else {
            return "Invalid Command";
        }
        return list.toString();
    }

    // ELECTRICITY_INFO: Url=apikey=..|offer=roffer|tel=<account no>|operator=<operator code>
    private static String electricityInfo(String url) {
        Map<String, String> p = new HashMap<String, String>();
        for (String part : url.split("\\|")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                p.put(part.substring(0, eq), part.substring(eq + 1));
            }
        }
        String tel = p.containsKey("tel") ? p.get("tel") : "";
        String operator = p.containsKey("operator") ? p.get("operator") : "";
        JSONArray records = new JSONArray();
        for (String[] f : rows("bill")) {
            if (!operator.isEmpty() && f[1].equalsIgnoreCase(operator) && f[2].equals(tel)) {
                Map<String, String> record = new LinkedHashMap<String, String>();
                record.put("CustomerName", f[3]);
                record.put("Billamount", f[4]);
                record.put("Billdate", f[5]);
                record.put("Duedate", f[6]);
                records.put(new JSONObject(record));
            }
        }
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        reply.put("tel", tel);
        reply.put("operator", operator);
        reply.put("status", records.length() > 0 ? "1" : "0");
        reply.put("records", records);
        return new JSONObject(reply).toString();
    }
}
