/*
 * Lists a fixed set of text choices and marks one of them as selected. OptionAdapter binds each
 * string to an inflated row. Each row's click listener returns that row's index to the calling
 * activity and closes it.
 */
package app.thermostat.ui;

import app.ui.binding.AdapterSelectDeviceBinding;
import app.ui2.BaseListItem;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.draratix.mobile.DraratixMobileApplication;

import java.util.Locale;

public final class OptionListState extends BaseListItem {

    public OptionAdapter adapter;

    public static final class OptionViewHolder extends RecyclerView.ViewHolder {

        public final AdapterSelectDeviceBinding binding;

        public OptionViewHolder(AdapterSelectDeviceBinding itemBinding) {
            super(itemBinding.getRoot());
            binding = itemBinding;
        }
    }

    public static final class OptionAdapter extends RecyclerView.Adapter {

        public final String[] options;
        /**
         * This is an index into options. A value outside 0 to options.length - 1 marks no row.
         */
        public final int selectedOption;
        public final String selectedFormat;

        public OptionAdapter(int selectedOption, String[] options) {
            this.options = options;
            this.selectedOption = selectedOption;
            // The format string is read once, at construction, from the app's resource provider,
            // and every selected label is formatted with it.
            selectedFormat = DraratixMobileApplication.getServiceFactory()
                    .getResourceProvider()
                    .getString(2132017262);
        }

        @Override public int getItemCount() {
            return options.length;
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            OptionViewHolder optionViewHolder = (OptionViewHolder) holder;
            optionViewHolder.binding.setLabel(options[position]);
            optionViewHolder.binding.setSelected(position == selectedOption);
            // Only the selected row passes its label through selectedFormat, using Locale.US;
            // other rows show the bare label.
            if (position == selectedOption) {
                String format = String.format(Locale.US, selectedFormat,
                        new Object[] {options[position]});
                optionViewHolder.binding.setText(format);
            } else {
                optionViewHolder.binding.setText(options[position]);
            }
            // A new listener is made on each bind and captures this position, so a recycled view
            // reports the index it was last bound to.
            SelectionClickListener clickListener = new SelectionClickListener(position);
            optionViewHolder.binding.getRoot().setOnClickListener(clickListener);
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // The row is inflated with no parent and is not attached; RecyclerView attaches the
            // row view itself.
            AdapterSelectDeviceBinding optionItemBinding = DataBindingUtil.inflate(
                    inflater, 2131558480, null, false, null);
            OptionViewHolder optionViewHolder = new OptionViewHolder(optionItemBinding);
            return optionViewHolder;
        }
    }
}
