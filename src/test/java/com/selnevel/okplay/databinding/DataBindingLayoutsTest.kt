package com.selnevel.okplay.databinding

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.SparseIntArray
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentController
import androidx.fragment.app.FragmentHostCallback
import com.selnevel.okplay.DataBinderMapperImpl
import com.selnevel.okplay.R
import com.selnevel.okplay.TestHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.objectweb.asm.AnnotationVisitor
import org.objectweb.asm.ClassReader
import org.objectweb.asm.ClassVisitor
import org.objectweb.asm.FieldVisitor
import org.objectweb.asm.Opcodes
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Modifier

/**
 * Guards the data-binding layer: every layout in the app's mapper (read from its own id and tag
 * tables) inflates through DataBindingUtil.inflate, on phone and on sw600dp, into
 * `<Name>Binding[<Variant>]Impl` for the folder its root tag names, with each view field holding
 * the view of that id and every `@NonNull` field bound.
 */
@RunWith(RobolectricTestRunner::class)
class DataBindingLayoutsTest {

    @Before fun setUp() = TestHost.start()

    @After fun tearDown() = TestHost.stop()

    @Test fun phoneLayoutsInflateToTheirBindings() = checkAll("layout")

    @Test @Config(qualifiers = "sw600dp")
    fun sw600dpLayoutsInflateToTheirBindings() = checkAll("layout-sw600dp")

    private fun checkAll(folder: String) {
        val ids = mapperStatic<SparseIntArray>(DataBinderMapperImpl::class.java, "INTERNAL_LAYOUT_ID_LOOKUP")
        val tags = mapperStatic<Map<String, Int>>(
            Class.forName(DataBinderMapperImpl::class.java.name + "\$InnerLayoutIdLookup"), "sKeys")
        val layouts = (0 until ids.size()).map { ids.keyAt(it) }
        assertEquals("tag table and id table name the same layouts", layouts.toSet(), tags.values.toSet())
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_OkPlay)
        val inflater = fragmentHostInflater(context)
        val parent = FrameLayout(context)
        val seen = HashSet<String>()
        val failures = layouts.mapNotNull { id ->
            val name = context.resources.getResourceEntryName(id)
            runCatching { seen += check(inflater, parent, id, name, folder, tags) }
                .exceptionOrNull()?.let { "$name: " + generateSequence(it) { e -> e.cause }.last() }
        }
        println("$folder: ${layouts.size - failures.size} of ${layouts.size} layouts bound")
        assertTrue(failures.joinToString("\n", "${failures.size} layouts failed:\n"), failures.isEmpty())
        assertEquals("mapper tags of $folder/ that no root carries", emptyList<String>(),
            tags.keys.filter { it.startsWith("$folder/") && it !in seen })
    }

    private fun check(inflater: LayoutInflater, parent: ViewGroup, id: Int, name: String, folder: String,
                      tags: Map<String, Int>): String {
        val tag = inflater.inflate(id, parent, false).tag as String
        val variant = if (tag == "$folder/${name}_0") folder else "layout"
        assertEquals("root tag", "$variant/${name}_0", tag)
        assertEquals("mapper entry for $tag", id, tags[tag])
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, id, parent, false)
            ?: error("DataBindingUtil.inflate returned null")
        val base = Class.forName("${javaClass.`package`!!.name}.${camel(name, true)}Binding")
        val impl = base.name + camel(variant.removePrefix("layout").removePrefix("-"), true) + "Impl"
        // A variant with the same views may reuse the phone Impl (section_activity_item does).
        val expected = runCatching { Class.forName(impl) }.getOrElse { Class.forName(base.name + "Impl") }
        assertEquals("binding class", expected, binding.javaClass)
        binding.executePendingBindings()
        val byName = HashMap<String, View>()
        collectIds(binding.root, byName)
        val nonNull = nonNullFields(base)
        for (f in base.declaredFields.filter { Modifier.isPublic(it.modifiers) && !Modifier.isStatic(it.modifiers) }) {
            val value = f.get(binding)
            val view = (value as? ViewDataBinding)?.root ?: value as View?
            // Root and binding_N views may have no id, but a view with an id belongs to that id's field.
            val own = byName[f.name]
            if (own != null && view !== own || view != null && idName(view).let { it != null && it != f.name })
                error("${f.name} holds $view, the layout's view of that id is $own")
            if (value == null && f.name in nonNull) error("@NonNull ${f.name} is null (no view of that id)")
        }
        return tag
    }

    /**
     * The inflater an activity would give: with a fragment host behind it, so a FragmentContainerView
     * with android:name (popup_profile) inflates without a test activity.
     */
    private fun fragmentHostInflater(context: Context): LayoutInflater {
        val fragments = FragmentController.createController(
            object : FragmentHostCallback<Unit>(context, Handler(Looper.getMainLooper()), 0) {
                override fun onGetHost() = Unit
            }).apply { attachHost(null) }
        return LayoutInflater.from(context).cloneInContext(context).apply {
            factory2 = object : LayoutInflater.Factory2 {
                override fun onCreateView(parent: View?, name: String, c: Context, attrs: AttributeSet) =
                    fragments.onCreateView(parent, name, c, attrs)
                override fun onCreateView(name: String, c: Context, attrs: AttributeSet) = onCreateView(null, name, c, attrs)
            }
        }
    }

    /** Views by the field name the binding compiler gives their id; the first in tree order wins, as in findViewById. */
    private fun collectIds(view: View, out: MutableMap<String, View>) {
        idName(view)?.let { out.putIfAbsent(it, view) }
        if (view is ViewGroup) for (i in 0 until view.childCount) collectIds(view.getChildAt(i), out)
    }

    /** The field name for a view's resource id (views bound by tag may have none). */
    private fun idName(view: View) =
        if (view.id == View.NO_ID || view.id ushr 24 == 0) null else camel(view.resources.getResourceEntryName(view.id), false)

    private fun camel(snake: String, upperFirst: Boolean) = snake.split('_').filter { it.isNotEmpty() }
        .mapIndexed { i, s -> if (i > 0 || upperFirst) s.replaceFirstChar(Char::uppercaseChar) else s }
        .joinToString("")

    /** Fields marked androidx @NonNull (class-retention, so read from the class file). */
    private fun nonNullFields(type: Class<*>): Set<String> {
        val names = HashSet<String>()
        val bytes = type.classLoader!!.getResourceAsStream(type.name.replace('.', '/') + ".class")!!.use { it.readBytes() }
        ClassReader(bytes).accept(object : ClassVisitor(Opcodes.ASM9) {
            override fun visitField(access: Int, name: String, desc: String, sig: String?, value: Any?) =
                object : FieldVisitor(Opcodes.ASM9) {
                    override fun visitAnnotation(d: String, visible: Boolean): AnnotationVisitor? {
                        if (d == "Landroidx/annotation/NonNull;") names += name
                        return null
                    }
                }
        }, ClassReader.SKIP_CODE)
        return names
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> mapperStatic(owner: Class<*>, field: String): T =
        owner.getDeclaredField(field).apply { isAccessible = true }.get(null) as T
}
