/*
 * Reads area.json from the area directory off the main thread, parses it with Gson into a tree of
 * LocalAddressInfo, and caches it in one of two lists. One copy is used as parsed; the other gets
 * a "--" entry at the front of each province's and city's children so a lower level can be left
 * blank. Both show functions load lazily inside the activity's lifecycleScope and then open a
 * CityPickerPopup through XPopup. Each passes only onAreaClick on to the caller's block.
 */
package app.area

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.file.areaDir
import app.json.ParameterizedListType
import cn.garvovia.hms.galtatix.api.model.info.LocalAddressInfo
import cn.garvovia.hms.galtatix.api.picker.area.CityPickerPopup
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okio.buffer
import okio.source

object AreaUtils {

    /**
     * Cached plain tree, filled once by loadArea and reused by showAreaPop; null until the file
     * has been read.
     */
    var areaList: List<LocalAddressInfo>? = null
    /**
     * Separate parse of the same file, so the "--" entries added here never appear in areaList.
     */
    var areaListAllowEmpty: List<LocalAddressInfo>? = null

    private suspend fun loadArea() {
        withContext(Dispatchers.Default) {
            // The emptiness check here and in showAreaPop means an empty parsed list is read again
            // on the next call.
            if (areaList.isNullOrEmpty()) {
                val areaFile = File(areaDir(), "area.json")
                // When the file is missing, areaList stays null and showAreaPop shows no
                // picker.
                if (areaFile.exists()) {
                    areaFile.source().buffer().use { it.readUtf8() }.also {
                        areaList = Gson().fromJson(
                            it,
                            ParameterizedListType(LocalAddressInfo::class.java)
                        )
                    }
                }
            }
        }
    }

    // Puts a "--" entry at the front of the children so that the next level can be left empty
    private fun addEmptyChild(data: LocalAddressInfo) {
        // This makes children non-null, so the !! on the next lines and in loadAreaEmpty cannot
        // fail.
        if (data.children.isNullOrEmpty()) {
            data.children = arrayListOf()
        }
        // The "--" entry is built with an empty second argument and 0 as its third, and it is
        // inserted at index 0 so it is listed first.
        val child = LocalAddressInfo("--", "", 0)
        data.children!!.add(0, child)
    }

    /**
     * Unlike loadArea, this reads the file again on every call, but showAreaPopAllowEmptyCity
     * calls it only while the list is null or empty.
     */
    private suspend fun loadAreaEmpty() {
        withContext(Dispatchers.Default) {
            val areaFile = File(areaDir(), "area.json")
            if (areaFile.exists()) {
                areaFile.source().buffer().use { it.readUtf8() }.also {
                    areaListAllowEmpty =
                        Gson().fromJson(
                            it,
                            ParameterizedListType(LocalAddressInfo::class.java)
                        )
                    // The inner loop also visits the "--" entry just inserted. For example, a
                    // province with cities [A, B] becomes [--, A, B], and that "--" city ends up
                    // with children [--].
                    areaListAllowEmpty!!.forEach { addr ->
                        addEmptyChild(addr)
                        addr.children!!.forEach { addr2 ->
                            addEmptyChild(addr2)
                        }
                    }
                }
            }
        }
    }

    fun showAreaPop(
        activity: AppCompatActivity,
        block: (p: LocalAddressInfo?, c: LocalAddressInfo?, a: LocalAddressInfo?) -> Unit
    ) {
        activity.lifecycleScope.launch {
            if (areaList.isNullOrEmpty()) {
                loadArea()
            }
            // A missing file leaves areaList null, so the coroutine ends without showing anything.
            val list = areaList ?: return@launch
            withContext(Dispatchers.Main) {
                XPopup.Builder(activity).borderRadius(30f).asCustom(
                    CityPickerPopup(activity, list).apply {
                        setAreaSelectListener(
                            object : AreaSelectListener {
                                override fun onAreaClick(
                                    province: LocalAddressInfo?,
                                    city: LocalAddressInfo?,
                                    county: LocalAddressInfo?,
                                    v: View?
                                ) {
                                    // The block receives the picker's three selected levels, each
                                    // of which may be null.
                                    block(province, city, county)
                                }

                                // Intermediate changes are ignored, so the caller only hears about
                                // a confirmed click.
                                override fun onAreaChanged(
                                    province: LocalAddressInfo?,
                                    city: LocalAddressInfo?,
                                    county: LocalAddressInfo?
                                ) {
                                }
                            })
                    }
                ).show()
            }
        }
    }

    fun showAreaPopAllowEmptyCity(
        activity: AppCompatActivity,
        block: (p: LocalAddressInfo?, c: LocalAddressInfo?, a: LocalAddressInfo?) -> Unit
    ) {
        activity.lifecycleScope.launch {
            // The allow-empty list is loaded once and cached; a missing file leaves it null and
            // no picker is shown.
            if (areaListAllowEmpty.isNullOrEmpty()) {
                loadAreaEmpty()
            }
            // From here the flow is the same as in showAreaPop, but it uses the list that has the
            // "--" placeholders.
            val list = areaListAllowEmpty ?: return@launch
            withContext(Dispatchers.Main) {
                XPopup.Builder(activity).borderRadius(30f).asCustom(
                    CityPickerPopup(activity, list).apply {
                        setAreaSelectListener(object : AreaSelectListener {
                            override fun onAreaClick(
                                province: LocalAddressInfo?,
                                city: LocalAddressInfo?,
                                county: LocalAddressInfo?,
                                v: View?
                            ) {
                                // When the "--" entry is picked at a level, that placeholder is
                                // passed to the block as is, not null.
                                block(province, city, county)
                            }

                            override fun onAreaChanged(
                                province: LocalAddressInfo?,
                                city: LocalAddressInfo?,
                                county: LocalAddressInfo?
                            ) {
                            }
                        })
                    }
                ).show()
            }
        }
    }
}
