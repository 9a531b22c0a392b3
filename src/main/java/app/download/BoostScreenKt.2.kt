package app.download

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import storage.loadFiles
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale

/**
 * Single calls are synchronized, but iterating this map still needs a manual synchronized block on
 * it.
 */
@JvmField
val cache: MutableMap<Any?, Any?> = Collections.synchronizedMap(LruMap(32, 0.75f, true))

@Composable fun chipButton(text: String, selected: Boolean, onClick: () -> Unit) {
    Box(
        modifier = Modifier.clip(RoundedCornerShape(12.dp))
            .background(if (selected) ThemeColors.primary else ThemeColors.secondaryGray)
            .border(1.dp, if (selected) ThemeColors.primary else ThemeColors.onPrimary, RoundedCornerShape(12.dp))
            .clickable { onClick() }.padding(horizontal = 15.dp, vertical = 9.dp)) {
        Text(text = text, color = if (selected) Color.White else ThemeColors.textSecondary,
            fontSize = 13.5.sp, fontWeight = FontWeight.SemiBold)
    }
}

@Composable fun progressChip(text: String, progress: Color?, selected: Boolean, onClick: () -> Unit) {
    // The needle only swings while an indicator is shown
    val needle = if (progress != null) {
        // This composable call sits inside a branch, so the transition leaves composition when
        // progress turns null and restarts from -7 when it returns.
        val transition = rememberInfiniteTransition("chip")
        // One sweep from -7 to 9 takes 850 ms and then reverses, so a full swing back and forth
        // lasts 1700 ms.
        transition.animateFloat(
            initialValue = -7f,
            targetValue = 9f,
            animationSpec = infiniteRepeatable(tween(850, easing = LinearOutSlowInEasing), RepeatMode.Reverse),
            label = "chipNeedle"
        ).value
    } else 0f
    Row(
        modifier = Modifier.clip(CircleShape)
            .background(if (selected) ThemeColors.accent else ThemeColors.secondaryGray)
            .border(1.dp, if (selected) ThemeColors.accent else ThemeColors.onPrimary, CircleShape)
            .clickable { onClick() }.padding(horizontal = 12.dp, vertical = 7.dp),
        verticalAlignment = Alignment.CenterVertically) {
        if (progress != null) {
            needleIcon(if (selected) Color.White else ThemeColors.accent, 13f, needle)
            Spacer(Modifier.width(5.dp))
        }
        Text(text = text, color = if (selected) Color.White else ThemeColors.primary,
            fontSize = 12.5.sp, fontWeight = FontWeight.SemiBold)
    }
}

@Composable fun fileList(onFilesChange: () -> Unit, onClose: () -> Unit) {
    val context = LocalContext.current
    val files = remember { mutableStateOf(loadFiles(context)) }
    // Built once per composition instead of on every recomposition.
    val format = remember { SimpleDateFormat("d MMMM, HH:mm", Locale("ru")) }
    val expanded = remember { mutableStateOf(false) }
    val selected = remember { mutableStateOf(emptySet<DownloadedFile>()) }
    val confirmDelete = remember { mutableStateOf<DownloadedFile?>(null) }
    val deleting = remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth().padding(horizontal = 22.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Мои файлы", color = ThemeColors.primary, fontSize = 19.sp, fontWeight = FontWeight.Bold,
                fontFamily = ThemeColors.titleFont, letterSpacing = (-0.5).sp)
            Spacer(Modifier.weight(1f))
            if (files.value.isNotEmpty()) {
                Text(if (readFlagState(expanded)) "Отмена" else "Выбрать",
                    modifier = Modifier.clickable {
                        expanded.value = !expanded.value
                        // Leaving select mode clears the picks, so they do not come back on the
                        // next "Выбрать".
                        if (!expanded.value) selected.value = emptySet()
                    },
                    color = ThemeColors.action, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
            }
        }
        Spacer(Modifier.height(3.dp))
        Text(
            if (readFlagState(expanded)) "Отметьте файлы и удалите одним разом"
            else "Всё скачанное лежит в папке «Загрузки»; смахните влево и подтвердите удаление",
            color = ThemeColors.textSecondary, fontSize = 13.sp)
        Spacer(Modifier.height(12.dp))
        if (files.value.isEmpty()) {
            Text("Пока пусто. Скачайте первое видео.", modifier = Modifier.padding(vertical = 18.dp),
                color = ThemeColors.textSecondary, fontSize = 14.5.sp)
        } else {
            LazyColumn(modifier = Modifier.heightIn(max = 460.dp)) {
                // Items have no key; selection is tracked by DownloadedFile equality in the set,
                // not by list position.
                items(files.value) { file ->
                    downloadRow(
                        file = file,
                        format = format,
                        context = context,
                        selectMode = readFlagState(expanded),
                        isSelected = file in selected.value,
                        onToggle = {
                            selected.value = if (file in selected.value) selected.value - file else selected.value + file
                        },
                        onDelete = { confirmDelete.value = file }
                    )
                }
            }
            if (expanded.value && selected.value.isNotEmpty()) {
                Spacer(Modifier.height(12.dp))
                Box(
                    Modifier.fillMaxWidth().clip(CircleShape).background(ThemeColors.danger)
                        .clickable { deleting.value = true }
                        .padding(vertical = 14.dp),
                    contentAlignment = Alignment.Center) {
                    Text("Удалить выбранное (${selected.value.size})", color = Color.White, fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold)
                }
            }
        }
        Spacer(Modifier.height(18.dp))
    }
    // The state is copied to a local so it smart-casts to non-null and the confirm lambda keeps
    // this file after the state is cleared.
    val fileToDelete = confirmDelete.value
    if (fileToDelete != null) {
        confirmDialog(
            "Удалить файл?",
            "«${fileToDelete.name}» будет удалён с устройства. Отменить это нельзя.",
            {
                deleteDownload(context, fileToDelete)
                // remember only loaded the list on first composition, so it is read again from
                // storage after each deletion.
                files.value = loadFiles(context)
                // The file is dropped from the selection too, so the bulk-delete count cannot
                // include a file already gone.
                selected.value = selected.value - fileToDelete
                confirmDelete.value = null
                onFilesChange()
            },
            { confirmDelete.value = null }
        )
    }
    if (deleting.value) {
        val count = selected.value.size
        // Russian plural form of "файл" for the count
        val lastDigit = count % 10
        // Russian plural: 1 and 21 take "файл", but 11 does not, since count % 100 excludes it; 0
        // and 5 through 20 fall to "файлов".
        val word = if (lastDigit == 1 && count % 100 != 11) {
            "файл"
        } else if (lastDigit in 2..4) {
            val lastTwo = count % 100
            // Last digit 2–4 takes "файла" (2, 3, 22, 104), except when the last two digits are
            // 12–14, which take "файлов".
            if (lastTwo < 12 || lastTwo >= 15) "файла" else "файлов"
        } else {
            "файлов"
        }
        confirmDialog(
            "Удалить $count $word?",
            "Выбранные файлы будут удалены с устройства. Отменить это нельзя.",
            {
                // Every selected file is deleted before the list is reloaded once and select mode
                // is left.
                selected.value.forEach { deleteDownload(context, it) }
                files.value = loadFiles(context)
                selected.value = emptySet()
                expanded.value = false
                deleting.value = false
                onFilesChange()
            },
            { deleting.value = false }
        )
    }
}

/**
 * Reading value during composition subscribes the caller to changes of the flag.
 */
fun readFlagState(state: MutableState<Boolean>): Boolean = state.value
