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
        0->{val layer=arg as GraphicsLayerScope;layer.translationX=((target as State<*>).value as Number).toFloat();Unit}
        1->{(arg as Boolean);(target as DownloadViewModel).startDownload();Unit}
        2->{val state=arg as DownloadState;run{
                val delivery=target as Delivery
                // Only "done" and "error" count as finished; any other stage, including unknown
                // ones, leaves the cancel button shown.
                val inProgress=delivery.stage !in setOf("done","error")
                // Turbo is used if the task says so, or if the known status is active and not
                // frozen.
                val turboLive=delivery.turboLive||(state.turbo.let{it.active&&!it.frozen})
                val next=state.copy(turboLive=turboLive,cancelVisible=inProgress)
                when(delivery.stage){
                    "prep","queue"->next.copy(note=delivery.note,noteKind="queue".takeIf{delivery.stage=="queue"}?:"processing",barVisible=true,barProgress=null,statsVisible=false,againVisible=false,doneUri=null,busy=true)
                    "stream"->{
                        // Whole mebibytes, truncated: 1,572,864 bytes shows as 1.
                        val dlMb=delivery.received/(1024L*1024L)
                        val total=delivery.total
                        // Null when the total is unknown or zero, so no fraction is shown; capped
                        // at 1 if downloaded bytes exceed the total.
                        val pct=total?.takeIf{it>0L}?.let{(delivery.received.toFloat()/it.toFloat()).coerceAtMost(1f)}
                        // 2,621,440 B/s shows "2.5 МБ/с", 204,800 B/s shows "200 КБ/с", and
                        // anything below 0.1 MB/s or not positive shows a dash.
                        next.copy(note=delivery.note,noteKind="processing",barVisible=true,barProgress=pct,sizeText=buildString{if(total!=null&&total>0L)append("$dlMb из ${total/(1024L*1024L)}")else append("$dlMb");append(" МБ")},speedText=delivery.speedBps.takeIf{it>0L}?.let{bps->val mb=bps/(1024.0*1024.0);if(mb>=1.0)"%.1f МБ/с".format(mb)else if(mb>=0.1)"${bps/1024} КБ/с" else"—"}?:"—",statsVisible=true,againVisible=false,doneUri=null,busy=true)
                    }
                    "done"->{
                        val btnLabel=if(delivery.format=="mp3")"Скачать другое аудио" else"Скачать другое видео"
                        next.copy(note=delivery.note,noteKind="done",barVisible=false,statsVisible=false,againVisible=true,againText=btnLabel,doneUri=delivery.doneUri,busy=false)
                    }
                    else->next.copy(note=delivery.errorMsg?:delivery.note,noteKind="error",barVisible=false,statsVisible=false,againVisible=true,doneUri=null,busy=false)
                }
            }}
        3->{
            val state=arg as DownloadState
            val status=target as JSONObject
            val isActive=status.optBoolean("active"); val isExpired=status.optBoolean("expired")
            val isFrozen=status.optBoolean("frozen"); val until=status.optString("until")
            val email=status.optString("email"); val renew=status.optBoolean("renew")
            val hasRebill=status.optBoolean("hasRebill")
            state.copy(turbo=TurboStatus(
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
