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

import org.a.a_2;
import org.a.c.g;
import org.a.c.i;
import org.a.c_2;

/**
 * ll is reused for a matcher, elements, a string and a document, so each cast must match whatever
 * was last assigned to it.
 */
public class VehicleInfoFetcher {

    private Object ll;
    private static String maker;
    private static String own;

    /**
     * Get vehicle information from the server
     */
    public List fetchRecords(final Context context, String number) {
        // Holds at most one record. It stays empty when the number is unknown, no table is found,
        // or any step fails.
        ArrayList<OwnerRecord> arrayList = new ArrayList<>();
        String[] no = new String[]{number, ""};
        // Exactly ten characters are split into the first six and last four, e.g. "MH02BM0005"
        // becomes "MH02BM" and "0005".
        if (number.length() / 2f == 5) {
            no[1] = number.substring(number.length() - 4);
            no[0] = number.substring(0, Math.min(number.length(), 6));
        } else {
            // Other lengths need two word characters, two digits, optional non-digits, then one to
            // four digits, e.g. "MH02A123" becomes "MH02A" and "123".
            Pattern p = Pattern.compile("(\\w{2})(\\d{2})(\\D*?)(\\d{1,4})");
            ll = p.matcher(number);
            String newval = "";
            if (((Matcher) ll).matches()) {
                // inserts a dash before the trailing digits
                newval = ((Matcher) ll).replaceFirst("$1$2$3-$4");
            }
            String[] noArr = newval.split("-");
            // Without a dash, only the first part is kept and a fixed second part is sent.
            if (noArr.length == 1) {
                no[0] = noArr[0];
                no[1] = "4652";
            } else {
                no[0] = noArr[0];
                no[1] = noArr[1];
            }
        }

        final String ref = "https://parivahan.gov.in/rcdlstatus/?pur_cd=102";
        final String url = "https://parivahan.gov.in/rcdlstatus/vahan/rcDlHome.xhtml";
        String response = "";
        try {
            a_2.e res = c_2.b(ref).c(false).a(true).b(true).a(a_2.c.GET).a();
            res.e();

            Map<String, String> cookies = res.d();

            g document = c_2.a(res.f());
            ll = document.c("name", "javax.faces.ViewState").c();
            if (ll == null) {
                ll = document.f("j_id1:javax.faces.ViewState:0");
            }
            // This value goes back as javax.faces.ViewState in the POST below.
            String viewStateVal = ((i) ll).c("value");
            // id of the form's submit button
            ll = c_2.a(res.f()).d("id", "form_rcdl:j_idt").a("button").get(0).c("id").trim();

            // Field names must match the page's form. The button id found above is sent both as
            // javax.faces.source and as a field named after itself.
            response = c_2.b(url).c(false).a(true).a(a_2.c.POST).a(cookies).c(ref)
                    .b("Content-Type", "application/x-www-form-urlencoded").b("Host", "parivahan.gov.in")
                    .b("Accept", "application/xml, text/xml, */*; q=0.01").b("Accept-Language", "en-US,en;q=0.5")
                    .b("Accept-Encoding", "gzip, deflate, br").b("X-Requested-With", "XMLHttpRequest")
                    .b("Faces-Request", "partial/ajax").b("Origin", "https://parivahan.gov.in")
                    .b("Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/64.0.3282.140 Safari/537.36")
                    .a("javax.faces.partial.ajax", "true").a("javax.faces.source", (String) ll).a("javax.faces.partial.execute", "@all")
                    .a("javax.faces.partial.render", "form_rcdl:pnl_show form_rcdl:pg_show form_rcdl:rcdl_pnl").a((String) ll, (String) ll).a("form_rcdl", "form_rcdl").a("form_rcdl:tf_reg_no1", no[0])
                    .a("form_rcdl:tf_reg_no2", no[1]).a("javax.faces.ViewState", viewStateVal).a().f();
            // A "does not exist" reply returns the empty list without any toast.
            if (!response.contains("Registration No. does not exist!!!")) {
                // Keeps text from the first "<table" up to, not including, the last "</table>".
                // With no table, substring throws and the toast is shown.
                String cleanedResponse = response.substring(response.indexOf("<table"), response.lastIndexOf("</table>"));
                ll = c_2.a("<!DOCTYPE html><html><body>" + cleanedResponse + "</body></html>");
                // 62 is the length of that div's opening tag, so index lands just past it.
                int index = response.indexOf("<div class=\"font-bold top-space bottom-space text-capitalize\">") + 62;
                String RA = response.substring(index, response.indexOf("</div>", index)).replaceAll("Registering Authority:", "").trim();
                ll = ((g) ll).e("table").c();
                // Cells are read at fixed row and column positions. A changed layout yields wrong
                // fields, or an index error that ends in the toast.
                if (ll != null) {
                    // fetches the maker and model name
                    maker = ((i) ll).e("tr").get(0).e("td").get(3).y();
                    //fetches the owner name
                    own = ((i) ll).e("tr").get(1).e("td").get(1).y();
                    // fetches the registration date
                    String regDate = ((i) ll).e("tr").get(1).e("td").get(3).y();
                    // fetches the fuel type
                    String fuelType = ((i) ll).e("tr").get(2).e("td").get(1).y();
                    // fetches the vehicle class
                    String vClass = ((i) ll).e("tr").get(3).e("td").get(1).y();
                    // fetches the fit upto
                    String fitUpto = ((i) ll).e("tr").get(3).e("td").get(3).y().trim();
                    // fetches the fuel norms
                    String fuelNorms = ((i) ll).e("tr").get(4).e("td").get(1).y();

                    OwnerRecord record;
                    arrayList.add(record = new OwnerRecord(number, own, regDate,
                            ((i) ll).e("tr").get(5).e("td").get(1).y(), fitUpto,
                            ((i) ll).e("tr").get(5).e("td").get(3).y(), fuelNorms,
                            fuelType, maker, RA, vClass, ((i) ll).e("tr").get(6).e("td").get(1).y()));

                    new SaveRecordTask(context, arrayList).execute();

                    Bundle bundle = new Bundle();
                    Intent shareDataIntent = new Intent(context, OwnerInfoActivity.class);
                    bundle.putParcelableArrayList("reg", arrayList);
                    shareDataIntent.putExtras(bundle);
                    context.startActivity(shareDataIntent);

                }
            }
        } catch (Exception e) {
            // Runs off the UI thread, so the toast is posted to it. context must be an Activity.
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
