/*
 * Gson TypeToken that captures the generic type List<String>, so JSON can be read into a list of
 * strings.
 */
package com.fentano.fcdoctor.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ADHDChartStringListToken extends TypeToken<List<String>> {
    final ADHDChartFrag owner;

    ADHDChartStringListToken(ADHDChartFrag owner) {
        this.owner = owner;
    }
}
