/*
 * Looks up a vehicle by registration number on the public registration-status web form, turns the
 * reply into an OwnerRecord, saves it and opens the owner screen. fetchRecords first splits the
 * number into the form's two fields. It then loads the form page to get the session cookies, the
 * JSF view state and the submit button id, and posts them back as a partial AJAX request. Rows and
 * cells of the reply's first table are read by fixed position. The method does blocking network
 * work, so callers run it off the main thread, as LookupTask does.
 */
package com.dalvinor.vehicle.info.tasks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.dalvinor.vehicle.info.activity.OwnerInfoActivity;
import com.dalvinor.vehicle.info.database.OwnerRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Connection;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.Jsoup;

public class VehicleInfoFetcher {

    /**
     * A scratch reference that holds a Matcher, an Element, a String and a Document in turn; each
     * cast must match the value stored just before it, or a ClassCastException sends the call to
     * the toast path.
     */
    private Object ll;
    /**
     * maker and own are static, so all instances share them and each lookup overwrites them.
     */
    private static String maker;
    private static String own;

    /**
     * Get vehicle information from the server
     */
    public List fetchRecords(final Context context, String number) {
        // Holds one record on success, and stays empty when the number is not found or any step
        // fails.
        ArrayList<OwnerRecord> arrayList = new ArrayList<>();
        String[] no = new String[]{number, ""};
        // True only for a length of exactly 10, since 10 / 2 equals 5; for example "MH02BM0005"
        // splits into "MH02BM" and "0005".
        if (number.length() / 2f == 5) {
            no[1] = number.substring(number.length() - 4);
            no[0] = number.substring(0, Math.min(number.length(), 6));
        } else {
            // The pattern needs two word characters, two digits, a lazy run of non-digits and one
            // to four trailing digits; for "DL01C1234" the rewrite gives "DL01C-1234", which
            // splits into "DL01C" and "1234".
            Pattern p = Pattern.compile("(\\w{2})(\\d{2})(\\D*?)(\\d{1,4})");
            ll = p.matcher(number);
            String newval = "";
            if (((Matcher) ll).matches()) {
                // inserts a dash before the trailing digits
                newval = ((Matcher) ll).replaceFirst("$1$2$3-$4");
            }
            String[] noArr = newval.split("-");
            // Without a dash the pattern did not match, so the number is sent as typed.
            if (noArr.length == 1) {
                no[0] = number;
                no[1] = "";
            } else {
                no[0] = noArr[0];
                no[1] = noArr[1];
            }
        }

        // ref is the form page fetched first for cookies and view state, and it is also sent as
        // the referrer; url is the endpoint the form posts to.
        final String ref = "https://parivahan.gov.in/rcdlstatus/?pur_cd=102";
        final String url = "https://parivahan.gov.in/rcdlstatus/vahan/rcDlHome.xhtml";
        String response = "";
        try {
            Connection.Response res = Jsoup.connect(ref).validateTLSCertificates(false).followRedirects(true).ignoreContentType(true).method(Connection.Method.GET).execute();
            // bufferUp lets the body be read more than once, as both parses below read it.
            res.bufferUp();

            // These session cookies go with the POST so that the server accepts the view state
            // taken from the same page.
            Map<String, String> cookies = res.cookies();

            Document document = Jsoup.parse(res.body());
            // The view state is looked up by name first and by element id as a fallback; if both
            // miss, the attr call throws and the toast path runs.
            ll = document.getElementsByAttributeValue("name", "javax.faces.ViewState").first();
            if (ll == null) {
                ll = document.getElementById("j_id1:javax.faces.ViewState:0");
            }
            String viewStateVal = ((Element) ll).attr("value");
            // id of the form's submit button
            ll = Jsoup.parse(res.body()).getElementsByAttributeValueStarting("id", "form_rcdl:j_idt").select("button").get(0).attr("id").trim();

            // Mirrors the form's own AJAX submit: the button id is sent both as the source and as
            // a parameter of its own, and the two number parts fill the two registration fields.
            response = Jsoup.connect(url).validateTLSCertificates(false).followRedirects(true).method(Connection.Method.POST).cookies(cookies).referrer(ref)
                    .header("Content-Type", "application/x-www-form-urlencoded").header("Host", "parivahan.gov.in")
                    .header("Accept", "application/xml, text/xml, */*; q=0.01").header("Accept-Language", "en-US,en;q=0.5")
                    .header("Accept-Encoding", "gzip, deflate, br").header("X-Requested-With", "XMLHttpRequest")
                    .header("Faces-Request", "partial/ajax").header("Origin", "https://parivahan.gov.in")
                    .userAgent("Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/64.0.3282.140 Safari/537.36")
                    .data("javax.faces.partial.ajax", "true").data("javax.faces.source", (String) ll).data("javax.faces.partial.execute", "@all")
                    .data("javax.faces.partial.render", "form_rcdl:pnl_show form_rcdl:pg_show form_rcdl:rcdl_pnl").data((String) ll, (String) ll).data("form_rcdl", "form_rcdl").data("form_rcdl:tf_reg_no1", no[0])
                    .data("form_rcdl:tf_reg_no2", no[1]).data("javax.faces.ViewState", viewStateVal).execute().body();
            // A "does not exist" reply ends in the catch below, which shows the toast.
            if (response.contains("Registration No. does not exist!!!")) throw new IllegalStateException("not found");
            if (!response.contains("Registration No. does not exist!!!")) {
                // Keeps the text from the first opening table tag up to the last closing one;
                // Jsoup's lenient parse accepts the cut-off end.
                String cleanedResponse = response.substring(response.indexOf("<table"), response.lastIndexOf("</table>"));
                ll = Jsoup.parse("<!DOCTYPE html><html><body>" + cleanedResponse + "</body></html>");
                // 62 is the length of the searched opening div tag, so index points just past it,
                // at the registering authority text.
                int index = response.indexOf("<div class=\"font-bold top-space bottom-space text-capitalize\">") + 62;
                String RA = response.substring(index, response.indexOf("</div>", index)).replaceAll("Registering Authority:", "").trim();
                ll = ((Document) ll).getElementsByTag("table").first();
                // Without a table no record is built, and the method returns the empty list
                // without a toast.
                if (ll != null) {
                    // fetches the maker and model name
                    maker = ((Element) ll).getElementsByTag("tr").get(0).getElementsByTag("td").get(3).text();
                    //fetches the owner name
                    own = ((Element) ll).getElementsByTag("tr").get(1).getElementsByTag("td").get(1).text();
                    // fetches the registration date
                    String regDate = ((Element) ll).getElementsByTag("tr").get(1).getElementsByTag("td").get(3).text();
                    // fetches the fuel type
                    String fuelType = ((Element) ll).getElementsByTag("tr").get(2).getElementsByTag("td").get(1).text();
                    // fetches the vehicle class
                    String vClass = ((Element) ll).getElementsByTag("tr").get(3).getElementsByTag("td").get(1).text();
                    // fetches the fit upto
                    String fitUpto = ((Element) ll).getElementsByTag("tr").get(3).getElementsByTag("td").get(3).text().trim();
                    // fetches the fuel norms
                    String fuelNorms = ((Element) ll).getElementsByTag("tr").get(4).getElementsByTag("td").get(1).text();

                    OwnerRecord record;
                    // Rows 0 to 6 and their cells are read by fixed index, so a change in the
                    // reply's layout throws and leads to the toast; the argument order must match
                    // the OwnerRecord constructor.
                    arrayList.add(record = new OwnerRecord(number, own, regDate,
                            ((Element) ll).getElementsByTag("tr").get(5).getElementsByTag("td").get(1).text(), fitUpto,
                            ((Element) ll).getElementsByTag("tr").get(5).getElementsByTag("td").get(3).text(), fuelNorms,
                            fuelType, maker, RA, vClass, ((Element) ll).getElementsByTag("tr").get(6).getElementsByTag("td").get(1).text()));

                    // Saving runs as a separate task, so the owner screen opens without waiting
                    // for the database.
                    new SaveRecordTask(context, arrayList).execute();

                    Bundle bundle = new Bundle();
                    Intent shareDataIntent = new Intent(context, OwnerInfoActivity.class);
                    // The list goes to the owner screen under the key "reg", which the receiving
                    // activity must read with the same key.
                    bundle.putParcelableArrayList("reg", arrayList);
                    shareDataIntent.putExtras(bundle);
                    context.startActivity(shareDataIntent);

                }
            }
        } catch (Exception e) {
            // context must be an Activity here; the toast is posted to the UI thread because this
            // method runs on a worker thread.
            Activity activity = (Activity) context;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "No result found. Please check Reg No. or your Record is not found in RTO data base", Toast.LENGTH_LONG).show();
                }
            });
        }
        return arrayList;
    }

}
