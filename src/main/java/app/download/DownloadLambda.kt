package app.download

import android.content.Context
import androidx.compose.runtime.State
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import org.json.JSONObject

// kind selects which of the bundled callbacks runs
internal class DownloadLambda(private val kind:Int,private val target:Any?):(Any?)->Any?{
    constructor(task:DownloadTask,viewModel:DownloadViewModel):this(2,task)

    override fun invoke(arg:Any?):Any?=when(kind){
        0->{val d=arg as b0.D_2;d.q(((target as State<*>).value as Number).toFloat());Unit}
        1->{(arg as Boolean);(target as DownloadViewModel).startDownload();Unit}
        2->{val d=arg as DownloadState;run{
                val conv=target as DownloadTask
                // Only "done" and "error" count as finished; any other status, including unknown
                // ones, leaves inProgress true.
                val inProg=conv.status !in setOf("done","error")
                // Keeps the state's URL when the task reports a blank one.
                val url=if(conv.url.isNotBlank())conv.url else d.url
                // Turbo is used if the task says so, or if the known status is active and not
                // frozen.
                val authOk=conv.isTurbo||(d.turboStatus.let{it.active&&!it.frozen})
                val n=d.copy(url=url,isStarting=false,useTurbo=authOk,inProgress=inProg)
                when(conv.status){
                    "prep","queue"->n.copy(statusText=conv.message,status="queue".takeIf{conv.status=="queue"}?:"processing",isRunning=true,progress=null,hasProgress=false,showStats=false,isFinished=false,resultUrl=null,isBusy=true)
                    "stream"->{
                        // Whole mebibytes, truncated: 1,572,864 bytes shows as 1.
                        val dlMb=conv.downloadedBytes/(1024L*1024L)
                        val total=conv.totalBytes
                        // Null when the total is unknown or zero, so no fraction is shown; capped
                        // at 1 if downloaded bytes exceed the total.
                        val pct=total?.takeIf{it>0L}?.let{(conv.downloadedBytes.toFloat()/it.toFloat()).coerceAtMost(1f)}
                        // 2,621,440 B/s shows "2.5 МБ/с", 204,800 B/s shows "200 КБ/с", and
                        // anything below 0.1 MB/s or not positive shows a dash.
                        n.copy(statusText=conv.message,status="processing",isRunning=true,progress=pct,hasProgress=true,downloadedText=buildString{if(total!=null&&total>0L)append("$dlMb из ${total/(1024L*1024L)}")else append("$dlMb");append(" МБ")},speedText=conv.speedBytes.takeIf{it>0L}?.let{bps->val mb=bps/(1024.0*1024.0);if(mb>=1.0)"%.1f МБ/с".format(mb)else if(mb>=0.1)"${bps/1024} КБ/с" else"—"}?:"—",showStats=true,isFinished=false,resultUrl=null,isBusy=true)
                    }
                    "done"->{
                        val btnLabel=if(conv.format=="mp3")"Скачать другое аудио" else"Скачать другое видео"
                        n.copy(statusText=conv.message,status="done",isRunning=false,hasProgress=false,showStats=false,isFinished=true,actionLabel=btnLabel,resultUrl=conv.resultUrl,isBusy=false)
                    }
                    else->n.copy(statusText=conv.error?:conv.message,status="error",isRunning=false,hasProgress=false,showStats=false,isFinished=true,resultUrl=null,isBusy=false)
                }
            }}
        3->{
            val d=arg as DownloadState
            val o=target as JSONObject
            val isActive=o.optBoolean("active"); val isExpired=o.optBoolean("expired")
            val isFrozen=o.optBoolean("frozen"); val until=o.optString("until")
            val email=o.optString("email"); val renew=o.optBoolean("renew")
            val hasRebill=o.optBoolean("hasRebill")
            d.copy(turboStatus=TurboStatus(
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
        4->{val ctx=arg as Context;PlayerView(ctx).apply{player=target as ExoPlayer;useController=true;controllerShowTimeoutMs=2500;setShowNextButton(false);setShowPreviousButton(false);keepScreenOn=true}}
        // Prints a marker instead of recursing when the collection contains itself.
        5->{if(arg===(target as AbstractCollection<*>))"(this Collection)"else arg.toString()}
        else->{val e=arg as Map.Entry<*,*>;val m=target as AbstractMap<*,*>;StringBuilder().append(if(e.key===m)"(this Map)"else e.key.toString()).append('=').append(if(e.value===m)"(this Map)"else e.value.toString()).toString()}
    }
}
