/*
 * Gives Gson the full List<List<Kv>> type for parsing the live cells reply, as CellsCacheTypeToken
 * does for the cached copy.
 */
package com.fentano.fcdoctor.fragment;

import com.fentano.fcdoctor.entity.Kv;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CellsListTypeToken extends TypeToken<List<List<Kv>>> {
    final CellsCallback outer;

    CellsListTypeToken(CellsCallback outer) {
        this.outer = outer;
    }
}
