/*
 * Base fragment that inflates a data-binding layout named by the subclass, resolves its view model
 * from Koin by the class passed in, and calls the subclass's init once the view exists. The
 * binding lives only between onCreateView and onDestroyView, where it is unbound and cleared, so
 * subclasses should read it within that window. It also offers toast and progress-bar helpers.
 */
package com.selnevel.okplay.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.selnevel.okplay.OkPlayApplication
import com.selnevel.okplay.util.toastLong
import com.selnevel.okplay.util.toastShort
import kotlin.reflect.KClass
import org.koin.android.viewmodel.ext.android.viewModel

abstract class BaseFragment<DB: ViewDataBinding, VM: ViewModel>(
    clazz: KClass<VM>
): Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so subclasses reach it through safe
     * calls.
     */
    var binding: DB? = null
    /**
     * Resolved lazily on first access, using the constructor's class instead of a reified type.
     */
    val viewModel: VM by viewModel(clazz)

    @LayoutRes
    abstract fun getLayoutRes(): Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutRes(), container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the view is created, so init can use the binding and views.
        init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.root?.removeCallbacks(null)
        // Unbinding and then dropping the reference lets the inflated views be freed while the
        // fragment instance may still live on the back stack.
        binding?.unbind()
        binding = null
        System.gc()
    }

    /**
     * call from onViewCreated
     * */
    abstract fun init()

    /**
     * Does nothing by default; subclasses override it to react to tab taps.
     */
    open fun tabTapHandler() {}

    /**
     * toast handler
     * */
    fun showToastMessage(message: Int) {
        // Plain messages use short toasts and errors long ones, all shown through the application
        // context rather than this fragment's.
        OkPlayApplication.applicationContext().toastShort(message)
    }
    fun showToastMessage(message: String) {
        OkPlayApplication.applicationContext().toastShort(message)
    }
    fun showErrorMessage(message: Int) {
        OkPlayApplication.applicationContext().toastLong(message)
    }
    fun showErrorMessage(message: String) {
        OkPlayApplication.applicationContext().toastLong(message)
    }

    /**
     * show progress bar handler
     * */
    protected fun showProgress(progress: ProgressBar, shouldShow: Boolean) {
        // GONE rather than INVISIBLE, so a hidden bar gives up its layout space.
        progress.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * Unbinding
     * */
    private fun unbindDrawables(view: View) {
        if (view.background != null) {
            view.background.callback = null
        }
        if (view is ViewGroup) {
            if (view is AdapterView<*>) return
            val viewGroup = view
            (0..viewGroup.childCount).forEach {
                val childView = viewGroup.getChildAt(it)
                if (childView != null) {
                    unbindDrawables(childView)
                }
            }
            viewGroup.removeAllViews()
        }
    }
}
