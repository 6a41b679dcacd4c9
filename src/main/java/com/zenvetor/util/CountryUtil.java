/*
 * Builds the country list from a Base64-encoded JSON array kept in a string resource.
 * readEncodedJsonString decodes the resource to UTF-8 text. getAllCountries then reads name,
 * dial_code and code from each object into a CountryBean, along with UIUtil.getSubString(0, 1,
 * name). Any parse or decode failure returns null rather than a partial list.
 */
package com.zenvetor.util;

import android.content.Context;
import android.util.Base64;

import com.zenvetor.R;
import com.zenvetor.model.CountryBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CountryUtil {

    public static List<CountryBean> getAllCountries(Context context) {
        List<CountryBean> countryBeanList = new ArrayList<>();
        try {
            String allCountriesCode = readEncodedJsonString(context);
            JSONArray countryArray = new JSONArray(allCountriesCode);
            for (int i = 0; i < countryArray.length(); i++) {
                JSONObject jsonObject = countryArray.getJSONObject(i);
                String countryName = jsonObject.getString("name");
                // Removes every run of spaces, so "+1 242" becomes "+1242".
                String countryDialCode = jsonObject.getString("dial_code").replaceAll(" +", "").trim();
                String countryCode = jsonObject.getString("code");
                CountryBean country = new CountryBean(countryName, countryDialCode, countryCode,
                        UIUtil.getSubString(0, 1, countryName));
                countryBeanList.add(country);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Callers get null, not an empty list, when the resource is malformed, so they must
            // check for it.
            return null;
        }

        return countryBeanList;
    }

    private static String readEncodedJsonString(Context context) throws IOException {
        String code = context.getResources().getString(R.string.countries_code);
        // Base64.DEFAULT tolerates line breaks in the encoded string.
        byte[] data = Base64.decode(code, Base64.DEFAULT);
        return new String(data, "UTF-8");
    }

}
