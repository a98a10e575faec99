package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.draratix.mobile.ui.common.control.SpeechBubbleView;

import app.chart.ChartData;

/**
 * The savings-events chart (layout activity_ser_pts): a bar graph with a speech bubble over the
 * selected bar and the summary of the selected event.
 */
public abstract class ChartBaseBinding extends ViewDataBinding {

  public final SpeechBubbleView speechBubble;

  public ChartData chartData;

  protected ChartBaseBinding(Object bindingComponent, View root, SpeechBubbleView speechBubble) {
    super(bindingComponent, root, 1);
    this.speechBubble = speechBubble;
  }

  public abstract void setChartData(ChartData chartData);
}
