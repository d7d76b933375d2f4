/*
 * Looks up WHOIS data for one domain name over plain TCP on port 43, the standard WHOIS port. The
 * constructor builds the Domain and fills the shared map from last label to server. getServer
 * picks the host from that map, and whois drives the queries: whois_socket asks that host, trying
 * again after a failed read, and stores the decoded reply in the Domain. When WhoisInfoDecoder
 * reports a further server for that reply, whois_socket_step_2 asks it too and adds its answer
 * below a separator. Callers read the whole text from GetDomain().getOriginal() once whois has
 * returned.
 */
package me.sory.whoisinfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

public class WhoisInfoSocket {
    public int ERROR = 1;
    /**
     * Host that getServer returns whenever the last label has no key in list_server.
     */
    private String default_server;
    private int port;
    private int max_retry;
    private Domain domain;
    private WhoisInfoActivity m_activity;
    /**
     * Maps a last label, in its ASCII form, to the WHOIS host to ask; being static, it is shared
     * by every instance.
     */
    private static Map<String, String> list_server;

    /**
     * The ext argument holds the whole name to look up (WhoisInfoThread passes the reduced domain)
     * and is trimmed before it becomes the Domain. InitVar has to run here because getServer reads
     * list_server, which stays null until the first instance is built.
     */
    public WhoisInfoSocket(WhoisInfoActivity activity, String ext) {
        m_activity = activity;
        domain = new Domain(m_activity, ext.trim());
        InitVar();
        //定义默认的端口和服务器地址
        port = 43;
        default_server = "whois.ripn.net";
        max_retry = 3;
    }

    /**
     * Returns the Domain that the queries fill, so its original text is only complete after whois
     * has returned.
     */
    public Domain GetDomain() {
        return domain;
    }

    //根据域名后缀获取对应的whois服务器
    public String getServer() {
        // The last label goes through WhoisInfoIDNA.toAscii before the lookup, so it is compared
        // in the same form as the xn-- keys; for "shop.example.org" the key is "org".
        if (list_server.containsKey(WhoisInfoIDNA.toAscii(getExt()))) {
            return (list_server.get(WhoisInfoIDNA.toAscii(getExt())));
        } else {
            return default_server;
        }
    }

    //主方法
    public boolean whois() {
        // Any exception, including one thrown while connecting inside whois_socket, lands in the
        // outer catch, is logged and gives false. Only a false return from whois_socket leads to
        // another attempt, so a failed connection ends the call at once.
        try {
            boolean result = whois_socket();
            int now_wait = 0;
            // now_wait passes the test at 0, 1 and 2, so with max_retry 3 there are up to 3
            // retries, 4 attempts in all.
            while (now_wait < max_retry && !result) {
                now_wait++;
                result = whois_socket();
            }
            // The checks read whatever the Domain holds at this point; an attempt that fails while
            // reading never calls setOriginal, so only a successful attempt changes that text.
            if (!WhoisInfoDecoder.decodeExistDomainName(domain.getOriginal())) {
                // A name the decoder reports as not found is only logged; the result of the
                // attempts is still returned.
                WhoisInfoHttpLog.SendLog("WhoisInfoSocket", "whois()", "url=" + domain.getUrl() + "&desc=whois_info_not_found");
            } else {
                if (!WhoisInfoDecoder.decodeExistWhois(domain.getOriginal())) {
                    return result;
                } else {
                    try {
                        // The second query's own true or false is not used: whois returns the
                        // outcome of the first server's attempts, and an IOException from
                        // connecting to the second server is logged here without changing it.
                        whois_socket_step_2(WhoisInfoDecoder.decodeWhois(m_activity, domain.getOriginal()));
                    } catch (IOException e) {
                        WhoisInfoHttpLog.SendLog("WhoisInfoSocket", "whois()", "catch_error=" + e.getMessage());
                    }
                    return result;
                }
            }
            return result;
        } catch (Exception e) {
            WhoisInfoHttpLog.SendLog("WhoisInfoSocket", "whois()", "catch_error=" + e.getMessage());
            return false;
        }
    }

    //完成Socket请求并接受结果
    public boolean whois_socket() throws IOException {
        String request;
        // The Socket constructor resolves the host and connects before the try below, so a failure
        // there propagates to whois as an IOException instead of being logged here.
        Socket socket = new Socket(getServer(), port);
        OutputStream os = socket.getOutputStream();
        InputStream is = socket.getInputStream();
        // The query is the ASCII form of the name ended by CRLF, the line end a WHOIS server waits
        // for; ISO-8859-1 writes each of those characters as one byte.
        request = WhoisInfoIDNA.toAscii(domain.getUrl()) + "\r\n";
        byte[] data = request.getBytes("iso8859_1");
        os.write(data);
        int resp = 0;
        String tmpresponse = "";

        String response = "";
        try {
            // Reading stops only at -1, when the server closes the connection, which is how a
            // WHOIS reply marks its end; each byte from 0 to 255 is kept as the char with the same
            // code.
            while (resp != -1) {
                resp = is.read();
                if (resp != -1) {
                    tmpresponse += (char) resp;
                }
            }
            // Turning the chars back into ISO-8859-1 bytes restores exactly the bytes received,
            // which are then decoded as UTF-8: an é sent as 0xC3 0xA9 was held as two chars and
            // becomes one char here.
            byte[] tmpbyte = tmpresponse.getBytes("iso8859_1");
            response = new String(tmpbyte, "utf-8");
            // Each replace turns every pair of spaces into one, so the two passes shrink a run of
            // four spaces to two and then to one, and a run of five to three and then to two.
            response = response.replace("  ", " ");
            response = response.replace("  ", " ");
            // whois reads the stored reply for the decoder checks, and whois_socket_step_2 reads
            // it to build its header.
            domain.setOriginal(response);
        } catch (IOException e) {
            WhoisInfoHttpLog.SendLog("WhoisInfoSocket", "whois_socket()", "catch_error=url-" + domain.getUrl() + "-error-" + e.getMessage());
            // The socket is closed on both the error path and the normal path; a false return here
            // lets whois try again.
            socket.close();
            return false;
        }
        socket.close();
        return true;
    }


    /**
     * Queries the given server for the same name on the same port, then sets the Domain's text to
     * the first reply, a dashed line, "Info from" with the server name, and the new reply. The
     * header is built from getOriginal() before connecting, and setOriginal runs only after a
     * complete read, so a read error leaves the first reply as it was. Its line breaks use the
     * platform separator rather than CRLF.
     */
    public boolean whois_socket_step_2(String server) throws IOException {
        String line = System.getProperty("line.separator");
        String response = domain.getOriginal() + line + line + "------------------------------------" + line + "Info from " + server + line + line;
        String request;
        Socket socket = new Socket(server, port);
        OutputStream os = socket.getOutputStream();
        InputStream is = socket.getInputStream();
        request = WhoisInfoIDNA.toAscii(domain.getUrl()) + "\r\n";
        byte[] data = request.getBytes("iso8859_1");
        os.write(data);
        int resp = 0;
        String tmpresponse = "";
        try {
            while (resp != -1) {
                resp = is.read();
                if (resp != -1) {
                    tmpresponse += (char) resp;
                }
            }
            // The reply, decoded as UTF-8 as in whois_socket, is appended after the header, so the
            // first answer stays on top.
            domain.setOriginal(response + new String(tmpresponse.getBytes("iso8859_1"), "utf-8"));
        } catch (IOException e) {
            WhoisInfoHttpLog.SendLog("WhoisInfoSocket", "whois_socket_step2(" + server + ")", "catch_error=url-" + domain.getUrl() + "-error-" + e.getMessage());
            socket.close();
            return false;
        }
        socket.close();
        return true;
    }

    /**
     * The pattern is [.] because a bare dot in a regex matches any character; "example.co.uk"
     * gives "uk", a name without a dot comes back whole, and a trailing dot adds nothing because
     * split drops trailing empty strings.
     */
    public String getExt() {
        String[] ext = domain.getUrl().split("[.]");
        return ext[ext.length - 1];
    }

    /**
     * Each call replaces the static map shared by all instances with a fresh one holding the same
     * entries. Keys are lower-case last labels, with internationalized ones in their xn-- form,
     * and several keys point to the same host.
     */
    public void InitVar() {
        list_server = new HashMap<String, String>();
        list_server.put("ac", "whois.nic.ac");
        list_server.put("ae", "whois.aeda.net.ae");
        list_server.put("aero", "whois.aero");
        list_server.put("af", "whois.nic.af");
        list_server.put("ag", "whois.nic.ag");
        list_server.put("ai", "whois.ai");
        list_server.put("am", "whois.amnic.net");
        list_server.put("arpa", "whois.iana.org");
        list_server.put("as", "whois.nic.as");
        list_server.put("asia", "whois.nic.asia");
        list_server.put("at", "whois.nic.at");
        list_server.put("au", "whois.audns.net.au");
        list_server.put("be", "whois.dns.be");
        list_server.put("bg", "whois.register.bg");
        list_server.put("bi", "whois1.nic.bi");
        list_server.put("biz", "whois.biz");
        list_server.put("bj", "whois.nic.bj");
        list_server.put("bo", "whois.nic.bo");
        list_server.put("br", "whois.registro.br");
        list_server.put("by", "whois.cctld.by");
        list_server.put("ca", "whois.cira.ca");
        list_server.put("cat", "whois.cat");
        list_server.put("cc", "whois.internic.net");
        list_server.put("ch", "whois.nic.ch");
        list_server.put("ci", "whois.nic.ci");
        list_server.put("cl", "whois.nic.cl");
        list_server.put("cn", "whois.cnnic.cn");
        list_server.put("co", "whois.nic.co");
        list_server.put("com", "whois.internic.net");
        list_server.put("coop", "whois.nic.coop");
        list_server.put("cx", "whois.nic.cx");
        list_server.put("cz", "whois.nic.cz");
        list_server.put("de", "whois.denic.de");
        list_server.put("dk", "whois.dk-hostmaster.dk");
        list_server.put("dm", "whois.nic.dm");
        list_server.put("dz", "whois.nic.dz");
        list_server.put("ec", "whois.nic.ec");
        list_server.put("edu", "whois.educause.edu");
        list_server.put("ee", "whois.tld.ee");
        list_server.put("es", "whois.nic.es");
        list_server.put("eu", "whois.eu");
        list_server.put("fi", "whois.fi");
        list_server.put("fo", "whois.nic.fo");
        list_server.put("fr", "whois.nic.fr");
        list_server.put("ga", "whois.dot.ga");
        list_server.put("gd", "whois.adamsnames.com");
        list_server.put("gg", "whois.gg");
        list_server.put("gi", "whois2.afilias-grs.net");
        list_server.put("gl", "whois.nic.gl");
        list_server.put("gov", "whois.dotgov.gov");
        list_server.put("gs", "whois.nic.gs");
        list_server.put("gy", "whois.registry.gy");
        list_server.put("hk", "whois.hkirc.hk");
        list_server.put("hn", "whois2.afilias-grs.net");
        list_server.put("hr", "whois.dns.hr");
        list_server.put("ht", "whois.nic.ht");
        list_server.put("hu", "whois.nic.hu");
        list_server.put("ie", "whois.domainregistry.ie");
        list_server.put("il", "whois.isoc.org.il");
        list_server.put("im", "whois.nic.im");
        list_server.put("in", "whois.inregistry.net");
        list_server.put("info", "whois.afilias.net");
        list_server.put("int", "whois.iana.org");
        list_server.put("io", "whois.nic.io");
        list_server.put("ir", "whois.nic.ir");
        list_server.put("is", "whois.isnic.is");
        list_server.put("it", "whois.nic.it");
        list_server.put("je", "whois.je");
        list_server.put("jobs", "jobswhois.verisign-grs.com");
        list_server.put("jp", "whois.jprs.jp");
        list_server.put("ke", "whois.kenic.or.ke");
        list_server.put("kg", "whois.domain.kg");
        list_server.put("ki", "whois.nic.ki");
        list_server.put("kr", "whois.kr");
        list_server.put("kz", "whois.nic.kz");
        list_server.put("la", "whois.nic.la");
        list_server.put("li", "whois.nic.li");
        list_server.put("lt", "whois.domreg.lt");
        list_server.put("lu", "whois.dns.lu");
        list_server.put("lv", "whois.nic.lv");
        list_server.put("ly", "whois.nic.ly");
        list_server.put("ma", "whois.iam.net.ma");
        list_server.put("md", "whois.nic.md");
        list_server.put("me", "whois.nic.me");
        list_server.put("mg", "whois.nic.mg");
        list_server.put("mn", "whois.nic.mn");
        list_server.put("mobi", "whois.dotmobiregistry.net");
        list_server.put("mp", "whois.nic.mp");
        list_server.put("ms", "whois.nic.ms");
        list_server.put("mu", "whois.nic.mu");
        list_server.put("museum", "whois.museum");
        list_server.put("mx", "whois.mx");
        list_server.put("my", "whois.domainregistry.my");
        list_server.put("na", "whois.na-nic.com.na");
        list_server.put("name", "whois.nic.name");
        list_server.put("nc", "whois.nc");
        list_server.put("net", "whois.internic.net");
        list_server.put("nf", "whois.nic.net.nf");
        list_server.put("ng", "whois.nic.net.ng");
        list_server.put("nl", "whois.domain-registry.nl");
        list_server.put("no", "whois.norid.no");
        list_server.put("nu", "whois.nic.nu");
        list_server.put("nz", "whois.srs.net.nz");
        list_server.put("org", "whois.pir.org");
        list_server.put("pe", "kero.yachay.pe");
        list_server.put("pl", "whois.dns.pl");
        list_server.put("pm", "whois.nic.pm");
        list_server.put("pr", "whois.nic.pr");
        list_server.put("pro", "whois.registrypro.pro");
        list_server.put("pt", "whois.dns.pt");
        list_server.put("qa", "whois.registry.qa");
        list_server.put("re", "whois.nic.re");
        list_server.put("ro", "whois.rotld.ro");
        list_server.put("rs", "whois.rnids.rs");
        list_server.put("ru", "whois.tcinet.ru");
        // Position in this list does not matter: a HashMap keeps no order, and a key put twice
        // would keep only its last value.
        list_server.put("club", "whois.nic.club");
        list_server.put("futbol", "whois.unitedtld.com");
        list_server.put("sa", "whois.nic.net.sa");
        list_server.put("sb", "whois.nic.net.sb");
        list_server.put("sc", "whois2.afilias-grs.net");
        list_server.put("se", "whois.iis.se");
        list_server.put("sg", "whois.sgnic.sg");
        list_server.put("sh", "whois.nic.sh");
        list_server.put("si", "whois.arnes.si");
        list_server.put("sk", "whois.sk-nic.sk");
        list_server.put("sm", "whois.nic.sm");
        list_server.put("sn", "whois.nic.sn");
        list_server.put("so", "whois.nic.so");
        list_server.put("st", "whois.nic.st");
        list_server.put("su", "whois.tcinet.ru");
        list_server.put("sx", "whois.sx");
        list_server.put("tc", "whois.adamsnames.tc");
        list_server.put("tel", "whois.nic.tel");
        list_server.put("tf", "whois.nic.tf");
        list_server.put("th", "whois.thnic.co.th");
        list_server.put("tk", "whois.dot.tk");
        list_server.put("tl", "whois.nic.tl");
        list_server.put("tm", "whois.nic.tm");
        list_server.put("to", "whois.tonic.to");
        list_server.put("tr", "whois.nic.tr");
        list_server.put("travel", "whois.nic.travel");
        list_server.put("tv", "tvwhois.verisign-grs.com");
        list_server.put("tw", "whois.twnic.net.tw");
        list_server.put("tz", "whois.tznic.or.tz");
        list_server.put("ua", "whois.ua");
        list_server.put("ug", "whois.co.ug");
        list_server.put("uk", "whois.nic.uk");
        list_server.put("us", "whois.nic.us");
        list_server.put("uy", "whois.nic.org.uy");
        list_server.put("uz", "whois.cctld.uz");
        list_server.put("vc", "whois2.afilias-grs.net");
        list_server.put("ve", "whois.nic.ve");
        list_server.put("vg", "whois.adamsnames.tc");
        list_server.put("wf", "whois.nic.wf");
        list_server.put("ws", "whois.website.ws");
        list_server.put("xn--3e0b707e", "whois.kr");
        list_server.put("xn--80ao21a", "whois.nic.kz");
        list_server.put("xn--clchc0ea0b2g2a9gcd", "whois.sgnic.sg");
        list_server.put("xn--fiqs8s", "cwhois.cnnic.cn");
        list_server.put("xn--fiqz9s", "cwhois.cnnic.cn");
        list_server.put("xn--j6w193g", "whois.hkirc.hk");
        list_server.put("xn--kprw13d", "whois.twnic.net.tw");
        list_server.put("xn--kpry57d", "whois.twnic.net.tw");
        list_server.put("xn--lgbbat1ad8j", "whois.nic.dz");
        list_server.put("xn--mgbaam7a8h", "whois.aeda.net.ae");
        list_server.put("xn--mgberp4a5d4ar", "whois.nic.net.sa");
        list_server.put("xn--o3cw4h", "whois.thnic.co.th");
        list_server.put("xn--p1ai", "whois.tcinet.ru");
        list_server.put("xn--wgbl6a", "whois.registry.qa");
        list_server.put("xn--yfro4i67o", "whois.sgnic.sg");
        list_server.put("xn--ygbi2ammx", "whois.pnina.ps");
        list_server.put("xxx", "whois.nic.xxx");
        list_server.put("yt", "whois.nic.yt");
        list_server.put("dental", "whois.donuts.co");
    }
}
