package app.download

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import storage.deleteDownloadedFile
import storage.listDownloadedFiles
import java.util.Collections

// Access-ordered map, shared between threads.
val sharedCache: MutableMap<Any, Any> = Collections.synchronizedMap(LruMap(32, 0.75f, true))

// ─── RING ICON ───────────────────────────────────────────────────────────────
@Composable
fun RingIcon() {
    Canvas(Modifier.size(18.dp)) {
        drawCircle(color = AppColors.TextSecondary, style = Stroke(width = 2.dp.toPx()))
    }
}

// ─── DOWNLOAD SCREEN ─────────────────────────────────────────────────────────
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DownloadScreen(vm: DownloadViewModel) {
    val uiState = vm.state.collectAsState()
    val urlInput = rememberSaveable { mutableStateOf("") }
    val showPromptSheet = rememberSaveable { mutableStateOf(false) }
    LaunchedEffect(uiState.value.showPrompt) {
        // A true value only opens the sheet and nothing here closes it again, so it stays open
        // until dismissed even if showPrompt turns false. The comparison with true treats a null
        // flag as false.
        if (uiState.value.showPrompt == true) showPromptSheet.value = true
    }
    val showFilesSheet = rememberSaveable { mutableStateOf(false) }
    val context = LocalContext.current
    // This is remembered but not saved, so the initial listing is taken again after the activity
    // is recreated.
    val files = remember { mutableStateOf(listDownloadedFiles(context)) }
    val refreshKey = remember { mutableStateOf(0) }
    val fileToDelete = remember { mutableStateOf<DownloadedFile?>(null) }

    // The reload effect below already runs on the first composition. Bumping refreshKey changes
    // its key and makes it list the files once more.
    LaunchedEffect(Unit) { refreshKey.value++ }
    LaunchedEffect(uiState.value.url) {
        // An empty url from the view model is ignored, so clearing it never wipes what the user
        // typed.
        if (uiState.value.url.isNotEmpty()) urlInput.value = uiState.value.url
    }
    // Reload the file list when the status changes, the files sheet toggles or a refresh is requested
    LaunchedEffect(uiState.value.status, showFilesSheet.value, refreshKey.value) {
        files.value = listDownloadedFiles(context)
    }

    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        vm.onPermissionResult(granted)
    }

    val listState = rememberLazyListState()
    val scrollIndex = remember { mutableStateOf(0) }
    LaunchedEffect(uiState.value.isLoading, uiState.value.hasResult, uiState.value.hasError) {
        // This runs on the first composition and whenever the loading, result or error flag flips.
        // It scrolls to whatever index scrollIndex holds at that moment.
        listState.animateScrollToItem(scrollIndex.value)
    }

    Box(Modifier.fillMaxSize().background(AppColors.Background, RectangleShape)) {
        DownloadContent(
            listState, vm, urlInput, showPromptSheet, showFilesSheet, uiState,
            context, scrollIndex, permissionLauncher, files, fileToDelete
        )
    }

    if (uiState.value.showInfo) {
        ModalBottomSheet(
            onDismissRequest = { vm.dismissInfo(); showPromptSheet.value = false },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            containerColor = AppColors.Surface,
        ) {
            InfoSheetContent(vm, showPromptSheet)
        }
    }

    // Copied into a local value so the dialog text and the confirm action keep a non-null file
    // even after fileToDelete is cleared.
    val pendingDelete = fileToDelete.value
    if (pendingDelete != null) {
        ConfirmDialog(
            "Удалить файл?",
            "«${pendingDelete.name}» будет удалён с устройства. Отменить это нельзя.",
            {
                // The file is deleted first, then refreshKey is bumped so the reload effect lists
                // the files without it. Clearing fileToDelete closes the dialog.
                deleteDownloadedFile(context, pendingDelete)
                refreshKey.value++
                fileToDelete.value = null
            },
            { fileToDelete.value = null },
        )
    }

    if (showPromptSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showPromptSheet.value = false },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            containerColor = AppColors.Surface,
        ) {
            PromptSheetContent(vm, showPromptSheet)
        }
    }
    if (showFilesSheet.value) {
        ModalBottomSheet(
            onDismissRequest = { showFilesSheet.value = false },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            containerColor = AppColors.Surface,
        ) {
            FilesSheetContent(showFilesSheet, refreshKey)
        }
    }
}

fun setFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

// ─── STATUS BANNER ───────────────────────────────────────────────────────────
@Composable
fun StatusBanner(text: String, status: String) {
    // Any status other than "done" or "error" gets the neutral colors.
    val (background, content) = when (status) {
        "done" -> AppColors.Success.copy(alpha = 0.12f) to AppColors.Success
        "error" -> AppColors.Error.copy(alpha = 0.08f) to AppColors.ErrorText
        else -> AppColors.SurfaceVariant to AppColors.TextSecondary
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(background, RoundedCornerShape(14.dp))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text,
            color = content,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            lineHeight = 19.sp
        )
    }
}

// ─── COLOR DOT ───────────────────────────────────────────────────────────────
@Composable
fun ColorDot(color: Color) {
    Canvas(Modifier.size(16.dp)) {
        drawCircle(color)
    }
}

// ─── QUALITY CHIP ────────────────────────────────────────────────────────────
@Composable
fun QualityChip(label: String, enabled: Boolean, color: Color, onClick: () -> Unit) {
    // The two accent colors are drawn with the shared gradient instead of a flat fill
    val useGradient = color == AppColors.AccentPrimary || color == AppColors.AccentSecondary
    val fill = if (useGradient) {
        Modifier.background(Brush.linearGradient(AppColors.AccentGradient))
    } else {
        Modifier.background(color, RectangleShape)
    }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(CircleShape)
            .then(fill)
            .then(if (!enabled) Modifier.background(AppColors.Background.copy(alpha = 0.45f), RectangleShape) else Modifier)
            .clickable(enabled = enabled) { onClick() }
            .padding(vertical = 17.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            label,
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            letterSpacing = 0.2.sp
        )
    }
}
