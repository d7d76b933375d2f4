package me.sory.whoisinfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class WhoisInfoHttpLog {

	WhoisInfoHttpLog() {}

	/**
	 * The query string is appended as is, so the caller must URL-encode it. Each line of the body
	 * gets the system line separator. Network and URI errors go up to the caller.
	 */
	public static String SendLogRequest(String post) throws Exception{
		// StringBuffer - готовый к прочтению результат запроса
	    StringBuffer sb = new StringBuffer("");
	    BufferedReader reader = null;

	    try {
	    	// Определяем пустой HTTP клиент 
	        HttpClient httpclient = new DefaultHttpClient();

	        // Определяем GET-запрос 
	        HttpGet httpget = new HttpGet();

	        // Устанавливаем его в HTTP клиента 
	        httpget.setURI(new URI("http://www.whoislog.example/service_whois_log.dhtml?"+post));
	        
	        // Выполняем запрос к серверу 
	        HttpResponse response = httpclient.execute(httpget);
	        
	        //Зачитываем результат 
	        reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
	        String line = null;
	        String ls = System.getProperty("line.separator");
	        while ((line = reader.readLine()) != null) {
	            sb.append(line + ls);
	        }            
	    } finally {            
	        if (reader != null) {
	            try {
	                reader.close();
	            } catch (IOException e) {
	                // If closing fails, "error" is returned in place of the body.
	                return "error";
	            }
	        }
	    }
	    return sb.toString();
	}
	
	/**
	 * The response is never read. Any exception, including a malformed URI, gives false.
	 */
	public static boolean SendLog(String post){
	    try {
	    	// Определяем пустой HTTP клиент 
	        HttpClient httpclient = new DefaultHttpClient();

	        // Определяем GET-запрос 
	        HttpGet httpget = new HttpGet();

	        // Устанавливаем его в HTTP клиента 
	        httpget.setURI(new URI("http://www.whoislog.example/service_whois_log.dhtml?"+post));
	        
	        // Выполняем запрос к серверу 
	        httpclient.execute(httpget);	                            
	        httpclient.getConnectionManager().shutdown();
	    } catch (Exception e) {
	    	return false;
	    } 
	    return true;
	}
	
	/**
	 * String.valueOf turns null into the text "null", so null arguments are still sent. Values are
	 * encoded in UTF-8.
	 */
	public static boolean SendLog(String className, String functionName, String errorMessage){
		try {
		    // Параметры кодируются, чтобы пробелы и спецсимволы не ломали URI
		    String post = "class="+URLEncoder.encode(String.valueOf(className), "UTF-8")
		    		+"&function="+URLEncoder.encode(String.valueOf(functionName), "UTF-8")
		    		+"&error="+URLEncoder.encode(String.valueOf(errorMessage), "UTF-8");

	    	// Определяем пустой HTTP клиент 
	        HttpClient httpclient = new DefaultHttpClient();

	        // Определяем GET-запрос 
	        HttpGet httpget = new HttpGet();

	        // Устанавливаем его в HTTP клиента 
	        httpget.setURI(new URI("http://www.whoislog.example/service_whois_log.dhtml?"+post));
	        
	        // Выполняем запрос к серверу 
	        httpclient.execute(httpget);	                            
	        httpclient.getConnectionManager().shutdown();
	    } catch (Exception e) {
	    	return false;
	    } 
	    return true;
	}
}
