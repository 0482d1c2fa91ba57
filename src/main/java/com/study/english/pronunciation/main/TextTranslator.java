/*
 * Translates text through a remote HTTP service in two steps: fetchToken gets an access token by
 * POSTing to the token endpoint with a subscription key header, and translate sends the text as a
 * GET query with that token as a bearer header, then parses the XML reply. The token and its fetch
 * time live in static fields shared by every caller, so one token serves all translations until it
 * ages out. Caught exceptions are printed, not rethrown.
 */
package com.study.english.pronunciation.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Calendar;

import javax.net.ssl.HttpsURLConnection;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import com.study.english.pronunciation.common.AppPrefs;
import com.study.english.pronunciation.common.AppUtils;

public class TextTranslator {

    private static String tokenUrl = "sts/v1.0/issueToken";
    /**
     * Computed once when the class is first loaded and sent as the subscription header on each
     * token request.
     */
    private static final String subscriptionKey = AppUtils.decodeId(AppPrefs.encodedKey.substring(3));
    private static String cachedToken = "";
    /**
     * Null until the first successful token fetch, which forces that first call to go to the
     * network.
     */
    private static Long tokenTime = null;

    // Requests a new access token when none is cached or the cached one is older than 8 minutes.
    private static String fetchToken() {
        // Example: a token fetched at time t is reused by a call at t + 479999 ms and replaced by
        // one at t + 480000 ms.
        if (tokenTime == null || Calendar.getInstance().getTimeInMillis() - tokenTime >= 480000) {
            try {
                URL url = new URL(AppUtils.getBasePath() + tokenUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("POST");
                urlConnection.setRequestProperty("Ocp-Apim-Subscription-Key", subscriptionKey);
                urlConnection.setDoOutput(true);

                // Opening and closing the output stream sends the POST with an empty body;
                // setDoOutput above is what allows writing it.
                OutputStreamWriter os = new OutputStreamWriter(urlConnection.getOutputStream());
                os.close();

                int responseCode = urlConnection.getResponseCode();
                // On any other status the method falls through to return null without touching the
                // cache, and tokenTime stays as it was, so the next call tries again.
                if (responseCode == HttpsURLConnection.HTTP_OK) {

                    BufferedReader rd = new BufferedReader(new InputStreamReader(urlConnection.getInputStream(), "UTF-8"));
                    StringBuffer sb = new StringBuffer();
                    String line;

                    try {
                        while ((line = rd.readLine()) != null) {
                            sb.append(line);
                        }
                    } finally {
                        rd.close();
                        urlConnection.disconnect();
                    }
                    // The token is the whole response body, its lines joined with no separator.
                    cachedToken = sb.toString();
                    tokenTime = Calendar.getInstance().getTimeInMillis();
                    return cachedToken;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else {
            return cachedToken;
        }
        // Reached after a non-200 reply or a caught exception; translate then skips the request
        // and returns null.
        return null;
    }

    public static String translate(String textToTranslate, String inputLanguage, String outputLanguage) {
        String token = fetchToken();
        String translation = null;
        if (token != null) {
            try {
                // Only the text is URL-encoded; the language codes go into the query as given, so
                // they must already be URL-safe.
                String apiUrlString = AppUtils.getBasePath() + "v2/Http.svc/Translate?text=" + URLEncoder.encode(textToTranslate, "UTF-8") + "&from=" + inputLanguage + "&to=" + outputLanguage;
                URL apiUrl = new URL(apiUrlString);
                HttpURLConnection httpConnection = (HttpURLConnection)apiUrl.openConnection();
                // No method is set, so the request is a GET.
                httpConnection.setRequestProperty("Authorization", "Bearer " + token);

                String inputLine;
                StringBuffer response = new StringBuffer();
                BufferedReader in = null;
                try {
                    in = new BufferedReader(
                            new InputStreamReader(
                                    httpConnection.getInputStream(), "UTF-8"));

                    while ((inputLine = in.readLine()) != null) {
                        response.append(inputLine);
                    }
                } finally {
                    httpConnection.disconnect();
                    if (in != null) {
                        in.close();
                    }
                }

                translation = response.toString();
                if (translation != null) {
                    DocumentBuilder dBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                    // External entities in the response resolve to nothing
                    dBuilder.setEntityResolver(new EntityResolver() {
                        @Override
                        public InputSource resolveEntity(String publicId, String systemId) {
                            return new InputSource(new StringReader(""));
                        }
                    });
                    InputSource iSource = new InputSource();
                    iSource.setCharacterStream(new StringReader(translation));
                    // The reply is parsed as XML and the text of its first string element becomes
                    // the result, e.g. <string>Hola</string> yields "Hola".
                    Document doc = dBuilder.parse(iSource);
                    NodeList stringQueryList = doc.getElementsByTagName("string");
                    translation = stringQueryList.item(0).getTextContent();
                }
            } catch (UnsupportedEncodingException exp) {
                exp.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }catch (ParserConfigurationException e) {
                e.printStackTrace();
                translation = null;
            } catch (SAXException e) {
                e.printStackTrace();
                translation = null;
            }
        }
        return translation;
    }
}
