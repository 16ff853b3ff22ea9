/*
 * Dialog that backs up and restores coil, liquid, flavor and material records through
 * BackupPresenter, using a folder per category under VapeTool on external storage. onViewCreated
 * must run first: it builds the presenter from the DAOs and fills in the record counts and the
 * backup path label. backup and restore both stop until write permission is granted. After that
 * they pass a category name to the presenter. Restore first lists that category folder's file
 * names in a chooser and hands the picked name to the presenter.
 */
package com.elradex.fragments.dialogs

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.support.design.widget.Snackbar
import android.support.v4.app.ActivityCompat
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.elradex.LogUtils
import com.elradex.MainApplication
import com.elradex.R
import com.elradex.database.MaterialsDao
import com.elradex.databinding.FragmentBackupBinding
import com.elradex.fragments.IBackupView
import com.elradex.fragments.presenters.BackupPresenter
import org.jetbrains.anko.selector
import org.koin.android.ext.android.inject
import java.io.File
import java.util.TreeSet

class BackupFragment : DialogFragment(), IBackupView {
    private lateinit var presenter: BackupPresenter

    private fun showImportPrompt(path: String) {
        if (isExternalStorageReadable()) {
            val fileList: ArrayList<String> = ArrayList()
            // Negating the case-insensitive comparison sorts names in descending order, so
            // "b.json" comes before "A.json". The set also drops a name that equals an earlier one
            // when case is ignored.
            val set = TreeSet<String>(Comparator { o1, o2 -> -o1.compareTo(o2, ignoreCase = true) })
            val extStore = Environment.getExternalStorageDirectory()
            // For path "Coils" this is <external storage>/VapeTool/Coils/.
            val file = File(extStore.toString() + "/VapeTool/" + path + File.separator)
            // listFiles returns null when the folder is missing or unreadable, which leads to the
            // not-available toast. An empty folder still opens an empty chooser.
            val files = file.listFiles()
            if (files != null) {
                for (f in files) {
                    set.add(f.name)
                }
                // fileList keeps the sorted order, so chooser index i maps back to the name shown
                // at that position.
                fileList.addAll(set)
                activity!!.selector(getString(R.string.import_recipes_title), fileList) { _, i ->
                    presenter.restore(fileList[i], path)
                }
            } else
                Toast.makeText(activity, R.string.recipes_not_available, Toast.LENGTH_LONG).show()
        } else showMessage("Can not open storage")
    }

    fun backup(view: View) {
        // Without permission this only raises the request and returns, so the user must tap again
        // after granting it.
        if (!isPermission()) return
        if (isExternalStorageWritable())
            // Each button id maps to the same category name that showImportPrompt uses as a folder
            // name. Any other id does nothing.
            when (view.id) {
                R.id.button_coil_recipes_backup -> presenter.save("Coils")
                R.id.button_liquid_recipes_backup -> presenter.save("Liquids")
                R.id.button_flavors_recipes_backup -> presenter.save("Flavors")
                R.id.button_materials_recipes_backup -> presenter.save("Materials")
            }
        else
            showMessage("Can not write data to storage")
    }


    fun isExternalStorageReadable(): Boolean {
        val state = Environment.getExternalStorageState()
        // Read-only media still counts as readable, since restore only lists and reads files.
        return Environment.MEDIA_MOUNTED == state || Environment.MEDIA_MOUNTED_READ_ONLY == state
    }

    fun isExternalStorageWritable(): Boolean {
        // Only fully mounted media allows writing backups.
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
    }

    /**
     * Returns true if write permission is already held. Otherwise it starts the system request
     * with code REQUEST_WRITE_EXTERNAL and returns false at once, without waiting for the answer.
     */
    fun isPermission(): Boolean {
        val permission = ActivityCompat.checkSelfPermission(activity!!, PERMISSION_WRITE_EXTERNAL_STORAGE)

        return if (permission != PackageManager.PERMISSION_GRANTED) { // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity!!,
                    PERMISSIONS_STORAGE,
                    REQUEST_WRITE_EXTERNAL
            )
            false
        } else {
            true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val binding = FragmentBackupBinding.inflate(inflater, container, false)
        // Gives the layout's binding variable this fragment, so layout expressions can reach its
        // public handlers.
        binding.fragment = this
        return binding.root
    }

    fun onPathClick() {
        val directory = view!!.findViewById<TextView>(R.id.tvBackupPath)
        // Rechecks permission, so once permission is granted the label shows the location. If it
        // is still missing, the request is raised again.
        directory.text = if (isPermission())
            getString(R.string.backup_location) + " " + Environment.getExternalStorageDirectory().toString() + "/VapeTool/"
        else
            getString(R.string.permission_required)
        // Tries to open the backup folder in a file manager by using a folder MIME type. Nothing
        // opens if no installed app resolves the intent.
        val selectedUri = Uri.parse(Environment.getExternalStorageDirectory().toString() + "/VapeTool")
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(selectedUri, "resource/folder")

        LogUtils.d(selectedUri.toString())

        if (intent.resolveActivityInfo(activity!!.packageManager, 0) != null) {
            startActivity(intent)
        } else {
            LogUtils.d("Can not start activity!!")
            // if you reach this place, it means there is no any file
            // explorer app installed on your device
        }
    }

    override fun onStart() {
        super.onStart()
        // Widens the dialog to the full screen width, with height fitting its content.
        dialog.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val coilsDao = MainApplication.get(activity!!).applicationComponent.coilsDAO
        val liquidsDao = MainApplication.get(activity!!).applicationComponent.liquidsDao
        val flavorsDao = MainApplication.get(activity!!).applicationComponent.flavorsDao
        // Unlike the other DAOs, this one comes from Koin through a lazy delegate, so it is
        // resolved on first use.
        val materialsDao: MaterialsDao by inject()

        // presenter is lateinit, so backup and restore must not be called before this line has
        // run.
        presenter = BackupPresenter(this, coilsDao, liquidsDao, flavorsDao, materialsDao)

        val directory = view.findViewById<TextView>(R.id.tvBackupPath)
        // Checking here can bring up the permission request as soon as the dialog opens.
        directory.text = if (isPermission())
            getString(R.string.backup_location) + " " + Environment.getExternalStorageDirectory().toString() + "/VapeTool/"
        else
            getString(R.string.permission_required)

        val coilCount = view.findViewById<TextView>(R.id.tvCurrentCoils)
        coilCount.text = coilsDao.allObjectsList.size.toString()
        val flavorCount = view.findViewById<TextView>(R.id.tvCurrentFlavors)
        flavorCount.text = flavorsDao.allObjectsList.size.toString()
        val materialCount = view.findViewById<TextView>(R.id.tvCurrentMaterials)
        // Materials are counted from allBackupableList rather than from every stored object.
        materialCount.text = materialsDao.allBackupableList.size.toString()
        val liquidCount = view.findViewById<TextView>(R.id.tvCurrentLiquids)
        liquidCount.text = liquidsDao.allObjectsList.size.toString()
    }

    fun restore(view: View) {
        // Restore also asks for write permission first. Storage readability is checked afterwards,
        // in showImportPrompt.
        if (!isPermission()) return
        when (view.id) {
            R.id.button_coil_recipes_restore -> showImportPrompt("Coils")
            R.id.button_liquid_recipes_restore -> showImportPrompt("Liquids")
            R.id.button_flavors_recipes_restore -> showImportPrompt("Flavors")
            R.id.button_materials_recipes_restore -> showImportPrompt("Materials")
        }
    }

    override fun showMessage(stringRes: Int) {
        // Both overloads anchor the Snackbar on the layout's root view. view!! requires the
        // fragment's view to still exist.
        Snackbar.make(view!!.findViewById<LinearLayout>(R.id.root), stringRes, Snackbar.LENGTH_SHORT).show()
    }

    override fun showMessage(message: String) {
        // Empty messages are silently dropped.
        if (message.isNotEmpty())
            Snackbar.make(view!!.findViewById<LinearLayout>(R.id.root), message, Snackbar.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * Request code sent with the permission request.
         */
        private const val REQUEST_WRITE_EXTERNAL = 100
        private val PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE"
        private val PERMISSIONS_STORAGE = arrayOf(PERMISSION_WRITE_EXTERNAL_STORAGE)

    }


}
