// Replacement of an outside library's name: libGDX's AssetManager under short member names. It
// hands on to com.badlogic.gdx.assets.AssetManager, with loaders that make the short-named
// Texture (com.badlogic.gdx.graphics.m_2) and TextureAtlas (q2.TextureAtlas).
package j2;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

import java.util.function.Function;

import q2.TextureAtlas;

public class AssetManager extends com.badlogic.gdx.assets.AssetManager {

    public AssetManager() {
        loader(com.badlogic.gdx.graphics.m_2.class, com.badlogic.gdx.graphics.m_2::new);
        loader(TextureAtlas.class, TextureAtlas::new);
    }

    private <T> void loader(Class<T> type, Function<FileHandle, T> make) {
        setLoader(type, new SynchronousAssetLoader<T, AssetLoaderParameters<T>>(getFileHandleResolver()) {
            @Override
            public T load(com.badlogic.gdx.assets.AssetManager manager, String fileName, FileHandle file,
                    AssetLoaderParameters<T> parameter) {
                return make.apply(file);
            }

            @Override
            public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file,
                    AssetLoaderParameters<T> parameter) {
                return null;
            }
        });
    }

    /** load */
    public <T> void F(String fileName, Class<T> type) {
        load(fileName, type);
    }

    /** finishLoading */
    public void q() {
        finishLoading();
    }

    /** update */
    public boolean N() {
        return update();
    }

    /** isLoaded */
    public boolean E(String fileName) {
        return isLoaded(fileName);
    }

    /** get */
    public <T> T s(String fileName, Class<T> type) {
        return get(fileName, type);
    }

    /** get of an atlas */
    public TextureAtlas r(String fileName) {
        return get(fileName, TextureAtlas.class);
    }
}
