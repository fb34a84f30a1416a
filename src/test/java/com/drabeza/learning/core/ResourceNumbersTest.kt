package com.drabeza.learning.core

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.drabeza.learning.core.username.presenter.AccountNameEmptyError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourceNumbersTest {
    @Test
    fun pinnedNumberReadsTheStringItNames() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("create_account_empty_error", context.resources.getResourceEntryName(AccountNameEmptyError.errorResId))
        assertEquals("Enter your name", context.getString(AccountNameEmptyError.errorResId))
    }

    /** Every id of the *Ids classes that the built sources read (GUIDE §2) names the resource of its field's name and type. */
    @Test
    fun everyIdTheCodeReadsNamesItsOwnResource() {
        val resources = RuntimeEnvironment.getApplication().resources
        val types = mapOf(ViewIds::class.java to "id", StringResourceIds::class.java to "string", StyleResourceIds::class.java to "style",
            AttrIds::class.java to "bool", DrawableIds::class.java to "mipmap", MenuIds::class.java to "menu", MiscIds::class.java to "raw",
            StringIds::class.java to "plurals", app.ui.res.DimenIds::class.java to "dimen", standards.resources.ResourceIds::class.java to "id")
        val read = File("target/included-src").walk().filter { it.extension in setOf("java", "kt") }.flatMap { file ->
            val text = file.readText().replace(Regex("""/\*[\s\S]*?\*/|//[^\n]*"""), "")
            val pkg = Regex("""^package ([\w.]+)""", RegexOption.MULTILINE).find(text)?.groupValues?.get(1)
            val imports = Regex("""^import ([\w.]+)""", RegexOption.MULTILINE).findAll(text).map { it.groupValues[1] }.toSet()
            Regex("""\b((?:[a-z]\w*\.)*)(\w+Ids)\.(\w+)""").findAll(text).mapNotNull { m ->
                val (qualifier, name, field) = m.destructured
                types.keys.firstOrNull {
                    it.simpleName == name && "$pkg.${file.nameWithoutExtension}" != it.name &&
                        if (qualifier.isEmpty()) it.name in imports || it.`package`.name == pkg else it.name == qualifier + name
                }?.let { it to field }
            }
        }.toSet()
        val wrong = read.filter { (holder, field) ->
            val id = holder.getField(field).getInt(null)
            runCatching { resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id) }.getOrNull() != types[holder] + "/" + field
        }.map { (holder, field) -> holder.simpleName + "." + field }
        assertEquals(emptyList<String>(), wrong.sorted())
        assertTrue(read.size > 400)
    }
}
