/*
 * Packs several callbacks into one function type, chosen by kind: moving a layer horizontally by a
 * state value, starting a download, mapping a delivery's progress into the screen state, copying a
 * subscription JSON into that state, or building a video player view. The target holds what the
 * chosen kind needs, and arg is cast to the input that kind expects, so a mismatch throws.
 */
package app.download

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import org.json.JSONObject

// kind selects which of the bundled callbacks runs
internal class DownloadLambda(private val kind:Int,private val target:Any?):(Any?)->Any?{
    constructor(task:Delivery,viewModel:DownloadViewModel):this(2,task)

    override fun invoke(arg:Any?):Any?=when(kind){
        0->{val d=arg as GraphicsLayerScope;d.translationX=((target as State<*>).value as Number).toFloat();Unit}
        1->{(arg as Boolean);(target as DownloadViewModel).startDownload();Unit}
        2->{val d=arg as DownloadState;run{
                val conv=target as Delivery
                // Only "done" and "error" count as finished; any other stage, including unknown
                // ones, leaves the cancel button shown.
                val inProg=conv.stage !in setOf("done","error")
                // Turbo counts as live if the delivery says so, or if the current status is active
                // and not frozen.
                val authOk=conv.turboLive||(d.turbo.let{it.active&&!it.frozen})
                val n=d.copy(turboLive=authOk,cancelVisible=inProg)
                when(conv.stage){
                    "prep","queue"->n.copy(note=conv.note,noteKind="queue".takeIf{conv.stage=="queue"}?:"processing",barVisible=true,barProgress=null,statsVisible=false,againVisible=false,doneUri=null,busy=true)
                    "stream"->{
                        // Whole megabytes by integer division: 5.5 MiB received shows as 5.
                        val dlMb=conv.received/(1024L*1024L)
                        val total=conv.total
                        // Progress is null when the total is unknown or zero; 3 MiB of 4 MiB gives
                        // 0.75, and values above 1 are capped.
                        val pct=total?.takeIf{it>0L}?.let{(conv.received.toFloat()/it.toFloat()).coerceAtMost(1f)}
                        // Speed: 2,097,152 B/s shows "2.0 МБ/с"; 204,800 B/s is about 0.2 MB, so
                        // it shows "200 КБ/с"; below 0.1 MB/s, or at zero, it shows a dash.
                        n.copy(note=conv.note,noteKind="processing",barVisible=true,barProgress=pct,sizeText=buildString{if(total!=null&&total>0L)append("$dlMb из ${total/(1024L*1024L)}")else append("$dlMb");append(" МБ")},speedText=conv.speedBps.takeIf{it>0L}?.let{bps->val mb=bps/(1024.0*1024.0);if(mb>=1.0)"%.1f МБ/с".format(mb)else if(mb>=0.1)"${bps/1024} КБ/с" else"—"}?:"—",statsVisible=true,againVisible=false,doneUri=null,busy=true)
                    }
                    "done"->{
                        val btnLabel=if(conv.format=="mp3")"Скачать другое аудио" else"Скачать другое видео"
                        n.copy(note=conv.note,noteKind="done",barVisible=false,statsVisible=false,againVisible=true,againText=btnLabel,doneUri=conv.doneUri,busy=false)
                    }
                    else->n.copy(note=conv.errorMsg?:conv.note,noteKind="error",barVisible=false,statsVisible=false,againVisible=true,doneUri=null,busy=false)
                }
            }}
        3->{
            val d=arg as DownloadState
            val o=target as JSONObject
            // The opt getters return defaults for missing keys instead of throwing.
            val isActive=o.optBoolean("active"); val isExpired=o.optBoolean("expired")
            val isFrozen=o.optBoolean("frozen"); val until=o.optString("until")
            val email=o.optString("email"); val renew=o.optBoolean("renew")
            val hasRebill=o.optBoolean("hasRebill")
            d.copy(turbo=TurboStatus(
                checked=true,
                active=isActive,
                expired=isExpired,
                frozen=isFrozen,
                until=until,
                email=email,
                renew=renew,
                hasRebill=hasRebill
            ))
        }
        else->{val ctx=arg as Context;PlayerView(ctx).apply{player=target as ExoPlayer;useController=true;controllerShowTimeoutMs=2500;setShowNextButton(false);setShowPreviousButton(false);keepScreenOn=true}}
    }
}
