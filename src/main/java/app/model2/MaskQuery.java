package app.model2;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

public class MaskQuery implements Externalizable {
    private String hasLabel;
    private String format;
    private List<String> items;
    private String label;
    private String extra;
    private boolean hasExtra;
    private boolean hasExtraFlag;
    private boolean enabled;

    public MaskQuery() {
        this.hasLabel = "";
        this.format = "";
        this.items = new ArrayList<>();
        this.label = "";
        this.enabled = false;
        this.extra = "";
    }

    public MaskQuery setLabel(String label) {
        this.hasExtra = true;
        this.label = label;
        return this;
    }

    public MaskQuery setFormat(String format) {
        this.format = format;
        return this;
    }

    public String getName() {
        return this.hasLabel;
    }

    public MaskQuery setName(String name) {
        this.hasLabel = name;
        return this;
    }

    public String getItem(int position) {
        return this.items.get(position);
    }

    public int getItemCount() {
        return this.items.size();
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public MaskQuery setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public String getLabel() {
        return this.label;
    }

    public String getExtra() {
        return this.extra;
    }

    public MaskQuery setExtra(String extra) {
        this.hasExtraFlag = true;
        this.extra = extra;
        return this;
    }

    public boolean hasExtra() {
        return this.hasExtraFlag;
    }

    public String getFormat() {
        return this.format;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException {
        this.setName(in.readUTF());
        this.setFormat(in.readUTF());

        int c = in.readInt();
        for (int i = 0; i < c; i++) {
            this.items.add(in.readUTF());
        }

        if (in.readBoolean()) {
            this.setLabel(in.readUTF());
        }

        if (in.readBoolean()) {
            this.setExtra(in.readUTF());
        }

        this.setEnabled(in.readBoolean());
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeUTF(this.hasLabel);
        out.writeUTF(this.format);

        int c = this.getItemCount();
        out.writeInt(c);
        for (int i = 0; i < c; i++) {
            out.writeUTF(this.items.get(i));
        }

        out.writeBoolean(this.hasExtra);
        if (this.hasExtra) {
            out.writeUTF(this.label);
        }

        out.writeBoolean(this.hasExtraFlag);
        if (this.hasExtraFlag) {
            out.writeUTF(this.extra);
        }

        out.writeBoolean(this.enabled);
    }
}
