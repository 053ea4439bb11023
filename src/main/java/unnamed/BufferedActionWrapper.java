/*
 * Wraps one ObjectState decoded from a packet. On every listener callback it adds that same
 * payload to the given PacketRecord. A static helper builds an account session packet: it settles
 * the session id, writes it with the username, token and client seed, then calls rsaEncrypt on the
 * buffer before returning it.
 */
package unnamed;

public class BufferedActionWrapper implements BufferedActionType
{

    final PacketCodec owner;
    final ObjectState payload;

    BufferedActionWrapper(PacketCodec codec, PacketBuffer reader) {
        try {
            this.owner = codec;
            // A leading byte of 255 marks an absent object; any other value is part of the
            // object's own data.
            boolean hasObject = reader.readUnsignedByte(1909436720) != 255;
            if(hasObject) {
                // step back so the object reads the peeked byte itself
                reader.position -= 442822891;
            }

            // The object is built in both cases, and hasObject passes the presence decision on to
            // ObjectState.
            this.payload = new ObjectState(reader, hasObject, true, codec.owner);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fx.<init>(" + ')');
        }
    }

    @Override
    public void onUpdate(PacketRecord container, int dummy) {
        try {
            container.addObject(payload, 1566436811);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fx.p(" + ')');
        }
    }

    @Override
    public void onLeave(PacketRecord container) {
        container.addObject(payload, -121320520);
    }

    @Override
    public void onSelect(PacketRecord container) {
        container.addObject(payload, -1871251911);
    }

    @Override
    public void onEnter(PacketRecord container) {
        container.addObject(payload, 777598428);
    }

    static PacketBuffer buildSessionPacket(int dummy) {
        try {
            PacketBuffer buffer = TextRenderer.createKeyPacket(2119907716);
            // Reuses the saved token when its scaled value is not -1; otherwise a fresh id is
            // generated from the session seed.
            long id = -4275401369414176087L * Player2.savedToken != -1L?-4275401369414176087L * Player2.savedToken: IdGenerator.generate(SessionState.seed, (byte) 11);
            // The chosen id is recorded in Session as well as written into the buffer.
            Session.id = -6275302493957864375L * id;
            LinkNode.encodeAccountField(buffer, id);
            buffer.writeString(Player2.username, (short) -23166);
            buffer.writeLong(Player2.token * -4705904304292802835L);
            buffer.writeLong(client.clientSeed * -2429102629471397035L);
            // Runs last, after every field is already in the buffer.
            buffer.rsaEncrypt(ClientUpdates.exponentE, ClientUpdates.keyModulusB, 61900426);
            return buffer;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "fx.s(" + ')');
        }
    }


}
