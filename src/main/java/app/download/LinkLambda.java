package app.download;

public final class LinkLambda implements z3.e_2 {
    public final String title;
    public final z3.c_2 linkType;
    public final String url;
    public final int width;
    public final int height;
    public final int flags;

    public LinkLambda(String title, z3.c_2 linkType, String url, int width, int height, int flags) {
        this.title = title;
        this.linkType = linkType;
        this.url = url;
        this.width = width;
        this.height = height;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // height is not passed as a size. It only feeds I.b_2.x with bit 1 set, while flags goes
        // through unchanged.
        BoostScreenKt.textInputField(this.title, this.linkType, this.url, this.width, (I.o_2) composer, I.b_2.x(this.height | 1), this.flags);
        return n3.o_2.a;
    }
}
