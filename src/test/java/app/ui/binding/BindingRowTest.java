package app.ui.binding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import io.evrilor.sms.R;
import io.evrilor.smsapp.database.entities.Conversation;
import ui.viewmodel.MessagesViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingRowTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The conversation-list row, inflated through DataBindingUtil, shows its view model's display
     * name, and shows the new one once the observable field changes and bindings run.
     */
    @Test
    public void conversationRowFollowsItsViewModelsDisplayName() {
        RecentMessageItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(app), R.layout.adapter_recent_message_item, null, false);
        MessagesViewModel viewModel = new MessagesViewModel(app);
        viewModel.displayName.set("Asha");
        Conversation conversation = new Conversation();
        conversation.setMask("+911234567890");
        binding.setPersonalViewModel(viewModel);
        binding.setMessageItem(conversation);
        binding.executePendingBindings();
        assertEquals("Asha", binding.mobileNumber.getText().toString());

        viewModel.displayName.set("Asha Rao");
        binding.executePendingBindings();
        assertEquals("Asha Rao", binding.mobileNumber.getText().toString());
    }
}
