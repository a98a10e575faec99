/*
 * Routes asynchronous results and window-inset updates to one target object, with the integer tag
 * choosing which target type `state` is cast to. The no-argument form instead keeps a shared cell
 * of cache state, which `updateState` changes atomically by compare-and-set. `onResult` writes
 * result data into a presenter or view model and then notifies bound properties.
 * `onApplyWindowInsets` treats `state` as the account repository: it moves the action-mode view
 * below the system bars, creates or resizes a status-bar guard view, and passes on a top inset of
 * 0 whenever that guard covers the bar.
 */
package app.ui.callbacks

import app.alerts.AlertPreferencesPresenter
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import cache.CacheState
import cache.CachedData
import cache.Closed
import cache.ReadFailure
import cache.Uninitialized
import com.draratix.mobile.ui.billing.wallet.IFrameActivity
import delegate.AccountRepositoryImpl
import app.ui.contact.MaintenanceViewModel
import model.MaintenanceResponse
import model.OutageContactInfo
import common.Result
import repository.Callback
import stateflow.StateCell
import stateflow.StateCells
import views.ViewCompat
import viewcompat.WindowInsetsListener
import viewcompat.WindowInsetsWrapper
import widget.ViewUtils

/**
 * The tag decides which type `state` must hold, so a holder built with a mismatched object throws
 * ClassCastException on its first call.
 */
class StateHolder(val tag:Int,var state:Any?):Callback,WindowInsetsListener{
    /**
     * Supplies the StateCell, starting at Uninitialized, that getState and updateState cast
     * `state` to.
     */
    constructor():this(3,StateCells.create(Uninitialized))
    fun getState():CacheState{ return (state as StateCell).value as CacheState}
    // a newer state replaces the cached one only where the cached one allows it
    fun updateState(newState:CacheState){ var cell:StateCell; var current:Any?; var next:CacheState; do{cell=state as StateCell; current=cell.value; next=current as CacheState; if((next is ReadFailure)||next==Uninitialized){next=newState}else if(next is CachedData){val version=next.version; if(newState.version>version){next=newState}}else if(next is Closed){}else{throw NoWhenBranchMatchedException()}}while(! cell.compareAndSet(current,next))}
    /**
     * For tag 0 a failed result stores an OutageContactInfo with hasContact false, so the reads
     * that follow never see the old contact. isSubmitted needs both hasContact and submitted.
     * hasPending is true only for a non-null message without "Improper". Tag 2 stores the response
     * before clearing the loading flag, and each change is followed by its own property
     * notification.
     */
    override fun onResult(result:Result){when(tag){0->{val presenter=state as ReportOutagePresenter; presenter.setBlocked(false); if(result.isSuccess())presenter.config.contactInfo=result.data as OutageContactInfo else {val info=OutageContactInfo(); info.hasContact=false; presenter.config.contactInfo=info}; val contactInfo=presenter.config.contactInfo; presenter.hasContact=contactInfo.hasContact; presenter.isSubmitted=presenter.hasContact&&contactInfo.submitted; val c=contactInfo.message; presenter.hasPending=(c!=null&&!c.contains("Improper")); if(presenter.isSubmitted){presenter.hasContact}; presenter.config=presenter.config; presenter.notifyPropertyChanged(589); presenter.notifyPropertyChanged(922)};1->(state as IFrameActivity.PaymentCallback).onResult(result);2->{val maintenance=result.data as MaintenanceResponse; (state as MaintenanceViewModel).maintenanceResponse=maintenance; (state as MaintenanceViewModel).notifyPropertyChanged(510); (state as MaintenanceViewModel).isLoading=false; (state as MaintenanceViewModel).notifyPropertyChanged(480)};else->{val success=result.isSuccess(); val alertPresenter=state as AlertPreferencesPresenter; if(success)alertPresenter.refreshLoaded() else {alertPresenter.setLoadFailed(true); alertPresenter.notifyPropertyChanged(706)}}}}
    override fun onApplyWindowInsets(view:View,insets:WindowInsetsWrapper):WindowInsetsWrapper{
        // Kept so the method can tell at the end whether the top inset changed and the insets must
        // be rebuilt.
        val originalTop=insets.systemWindowInsetTop()
        val presenter=(state as AccountRepositoryImpl)
        var newTop=insets.systemWindowInsetTop()
        val shouldShow:Boolean
        val v=presenter.actionModeView
        // Only an action-mode view with margin layout params is adjusted; in every other case the
        // guard is hidden at the end.
        if(v!=null&&v.layoutParams is ViewGroup.MarginLayoutParams){
            val layoutParams=(v.layoutParams as ViewGroup.MarginLayoutParams)
            val needsUpdate:Boolean
            if(v.isShown()){
                // Both rects are created together once and reused on later calls.
                if(presenter.insetsRect==null){presenter.insetsRect=Rect();presenter.localInsetsRect=Rect()}
                val insetsRect=presenter.insetsRect!!
                val localInsetsRect=presenter.localInsetsRect!!
                // Loaded with the raw window insets, then converted in place into insets local to
                // subDecor.
                insetsRect.set(insets.systemWindowInsetLeft(),insets.systemWindowInsetTop(),insets.systemWindowInsetRight(),insets.systemWindowInsetBottom())
                val group=presenter.subDecor
                if(Build.VERSION.SDK_INT>=29){
                    ViewUtils.Api29.computeSystemWindowInsets(group,insetsRect,localInsetsRect)
                }else{
                    // before API 29 the hidden View method is looked up once by reflection
                    if(!ViewUtils.initializedComputeFitSystemWindows){
                        // Set before the lookup so a missing method is searched for only once; the
                        // method then stays null and the conversion is skipped.
                        ViewUtils.initializedComputeFitSystemWindows=true
                        try{
                            val method=View::class.java.getDeclaredMethod("computeFitSystemWindows",Rect::class.java,Rect::class.java)
                            ViewUtils.computeFitSystemWindowsMethod=method
                            if(!method.isAccessible){method.isAccessible=true}
                        }catch(e1:NoSuchMethodException){Log.d("ViewUtils","Could not find method computeFitSystemWindows. Oh well.")}
                    }
                    val computeMethod=ViewUtils.computeFitSystemWindowsMethod
                    // A failed invoke is only logged, and insetsRect then keeps the raw window
                    // values.
                    if(computeMethod!=null){try{computeMethod.invoke(group,insetsRect,localInsetsRect)}catch(e1:Exception){Log.d("ViewUtils","Could not invoke computeFitSystemWindows",e1)}}
                }
                val top=insetsRect.top; val left=insetsRect.left; val right=insetsRect.right
                val group1=presenter.subDecor
                val rootInsets=ViewCompat.RootInsets.get(group1)
                // Side margins for the guard come from the root insets, and are 0 when those are
                // unavailable.
                val guardLeft=(rootInsets?.systemWindowInsetLeft()?:0)
                val guardRight=(rootInsets?.systemWindowInsetRight()?:0)
                val leftRightChanged=layoutParams.topMargin!=top||layoutParams.leftMargin!=left||layoutParams.rightMargin!=right
                if(leftRightChanged){layoutParams.topMargin=top; layoutParams.leftMargin=left; layoutParams.rightMargin=right}
                val context:Context=presenter.context
                // The guard is created only once, and only for a positive top inset. It starts
                // hidden, its height follows the action-mode view's top margin, and the last step
                // sets its visibility.
                if(top>0&&presenter.statusGuard==null){
                    val guard=View(context)
                    presenter.statusGuard=guard
                    guard.visibility=View.GONE
                    val layoutParams2=FrameLayout.LayoutParams(-1,layoutParams.topMargin,51)
                    layoutParams2.leftMargin=guardLeft; layoutParams2.rightMargin=guardRight
                    presenter.subDecor.addView(presenter.statusGuard,-1,layoutParams2)
                }else{
                    val dv=presenter.statusGuard
                    // An existing guard is reassigned its params only when its height or side
                    // margins differ.
                    if(dv!=null){val p=dv.layoutParams as ViewGroup.MarginLayoutParams; if(p.height!=layoutParams.topMargin||p.leftMargin!=guardLeft||p.rightMargin!=guardRight){p.height=layoutParams.topMargin; p.leftMargin=guardLeft; p.rightMargin=guardRight; presenter.statusGuard!!.layoutParams=p}}
                }
                val statusGuard=presenter.statusGuard
                shouldShow=statusGuard!=null
                // The background is chosen by the light-status-bar flag, and only while the guard
                // is not yet visible.
                if(statusGuard!=null&&statusGuard.visibility!=View.VISIBLE){statusGuard.setBackgroundColor(if((statusGuard.windowSystemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)!=0)context.getColor(2131099686) else context.getColor(2131099685))}
                // Example: with a top inset of 63, a guard present and no overlay mode, newTop
                // becomes 0 and the inset is consumed here.
                if(!presenter.overlayActionMode&&shouldShow){newTop=0}
                needsUpdate=leftRightChanged
            }else if(layoutParams.topMargin!=0){
                layoutParams.topMargin=0
                shouldShow=false
                needsUpdate=true
            }else{
                shouldShow=false
                needsUpdate=false
            }
            // Reassigning the params requests a new layout, so this happens only when a margin
            // changed.
            if(needsUpdate){v.layoutParams=layoutParams}
        }else{
            shouldShow=false
        }
        val dv=presenter.statusGuard
        if(dv!=null){dv.setVisibility(if(!shouldShow)View.GONE else View.VISIBLE)}
        // Only the top is replaced: left, right and bottom are passed on unchanged.
        return ViewCompat.applyInsets(view,if(originalTop!=newTop)insets.replaceSystemWindowInsets(insets.systemWindowInsetLeft(),newTop,insets.systemWindowInsetRight(),insets.systemWindowInsetBottom()) else insets)
    }
}
