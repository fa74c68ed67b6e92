package unnamed;

public abstract class BaseItemType implements q3 {

    @Override
    public int getItemType() {
        return this.isPlaceholder()?-99:-100;
    }

}
