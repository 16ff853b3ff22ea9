/*
 * Reads material properties from a raw JSON resource with Gson and shows them through
 * MaterialsPropsAdapter in the base fragment's list.
 */
package com.elradex.fragments.knowledge

import android.support.v7.widget.RecyclerView
import com.google.gson.Gson
import com.elradex.R
import com.elradex.adapters.MaterialsPropsAdapter
import com.elradex.models.MaterialProperty
import java.io.BufferedReader
import java.io.InputStream

class KnowledgeMaterialsFragment : RecyclerViewFragment() {
    override fun buildAdapter(): RecyclerView.Adapter<*> {
        var input: InputStream = resources.openRawResource(R.raw.wires_property)
        // use closes the reader, and the stream beneath it, once the whole file has been read into
        // one string.
        val json = input.bufferedReader().use(BufferedReader::readText)
        val mpRaw: Array<MaterialProperty> = Gson().fromJson(json, Array<MaterialProperty>::class.java)
        return MaterialsPropsAdapter(mpRaw, {
            layoutManager.scrollToPositionWithOffset(it, 20)
        })
    }
}
