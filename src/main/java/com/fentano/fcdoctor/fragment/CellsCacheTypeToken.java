/*
 * Gives Gson the full List<List<Kv>> type, which a subclass keeps past erasure, for reading the
 * cached menu cells.
 */
package com.fentano.fcdoctor.fragment;

import com.fentano.fcdoctor.entity.Kv;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CellsCacheTypeToken extends TypeToken<List<List<Kv>>> {
    final CellsCallback outer;

    CellsCacheTypeToken(CellsCallback outer) {
        this.outer = outer;
    }
}
