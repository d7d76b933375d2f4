/*
 * Runs one lookup off the UI thread, since whois blocks on socket reads. run reduces the text
 * typed in edit_domain to a registered domain and queries it through a new WhoisInfoSocket kept on
 * the activity. It then saves the filled Domain with dbAdapter, logs the search, and posts a
 * message to the activity's handler; the result is reached through socketWhois.
 */
package me.sory.whoisinfo;

import android.os.Bundle;
import android.os.Message;

import org.apache.http.conn.util.DomainType;
import org.apache.http.conn.util.PublicSuffixMatcherLoader;

public class WhoisInfoThread extends Thread {

    WhoisInfoActivity m_activity;

    WhoisInfoThread(WhoisInfoActivity activity) {
        m_activity = activity;
    }

    public void run() {
        //获取输入域名
        String input = m_activity.edit_domain.getText().toString();
        //对URL进行优化
        String search = input.replace("http://www.", "");
        search = search.replace("http://", "");
        search = search.replace("https://", "");
        search = search.replace("www.", "");
        if (search.indexOf("/") != -1) {
            search = search.substring(0, search.indexOf("/"));
        }
        // The public suffix list tells how many labels the registered name has: "a.example.co.uk"
        // keeps three; a name under a suffix that the list doesn't know keeps two.
        String root = PublicSuffixMatcherLoader.getDefault().getDomainRoot(search, DomainType.ICANN);
        search = search.replace(".", "~");
        String[] tmparr = search.split("~");

        // Example: "shop.example.com" gives three labels, the last two make "example.com", and
        // with a two-label root the loop adds nothing.
        if (tmparr.length >= 2) {
            search = tmparr[tmparr.length - 2] + "." + tmparr[tmparr.length - 1];
        }
        int labels = root == null ? 2 : root.split("[.]").length;
        for (int k = 3; k <= labels; k++) {
            search = tmparr[tmparr.length - k] + "." + search;
        }
        //使用WhoisInfoSocket类来完成解析，domain.getOriginal()为解析的结果
        m_activity.socketWhois = new WhoisInfoSocket(m_activity, search);
        m_activity.socketWhois.whois();
        //将结果插入历史记录
        m_activity.dbAdapter.insert(m_activity.socketWhois.GetDomain());
        //发送统计数据
        WhoisInfoHttpLog.SendLog(this.getClass().getName(), "run()", "&text=" + input + "&url=" + search + "&desc=whois");
        Message m = m_activity.handler.obtainMessage();
        Bundle b = new Bundle();
        b.putString("name", "message");
        m.setData(b);
        m_activity.handler.sendMessage(m);
    }

}
