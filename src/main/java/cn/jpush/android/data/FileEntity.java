package cn.jpush.android.data;

// A pushed file and where it was saved.
public class FileEntity extends PushEntity {
    /**
     * The subclass that PushEntity.isFile tests for.
     */
    public String filePath;
}
