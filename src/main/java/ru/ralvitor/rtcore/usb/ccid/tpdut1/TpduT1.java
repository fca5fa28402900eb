package ru.ralvitor.rtcore.usb.ccid.tpdut1;

import java.nio.ByteBuffer;
import java.util.List;

import ru.ralvitor.rtcore.reader.card.Apdu;

/**
 * <p>Блок TPDU протокола T=1 и методы для его создания и разбора. Максимальный размер данных,
 * передаваемых в блоке, задается {@link ParametersT1#ifsc}.</p>
 *
 * @see ITpduT1#splitInfo(byte[], int)
 */
public interface TpduT1 extends ITpduT1 {

    /**
     * Максимально возможный размер информации, которую может содержать блок
     */
    int MAX_INFORMATION_LENGTH = 254;

    /**
     * <p>Метод делит данные на блоки {@link Type#I_BLOCK}, размер поля INF которых не
     * больше {@link ParametersT1#ifsc}, настройки блоков и протокола заданы в {@link ParametersT1}.
     * В случае, если данные не помещаются, будет осуществлено разбиение на количество блоков,
     * необходимое для полной отправки.</p>
     * <p>У всех блоков, кроме последнего, установлен бит "more data".</p>
     *
     * @see ITpduT1#pcbIBlock(boolean, boolean)
     *
     * @param apdu      apdu, данные из который будут использованы для создания блоков
     * @param parameters параметры протокола T1
     *
     * @return блоки типа {@link Type#I_BLOCK}, содержащие части {@code apdu}
     */
    static List<TpduT1> buildIBlocks(Apdu apdu, ParametersT1 parameters) {
        // Each block takes the next sequence number from parameters.sequenceSupplier, so one call
        // advances it once per block. An empty APDU still gives one I-block with an empty INF.
        return TpduT1Impl.buildIBlocks(apdu.asBytes(), parameters);
    }

    /**
     * <p>Соответствует блоку без поля INF {@link Type#R_BLOCK}, для которого поле PCB содержит
     * битовое значение корректности полученного сообщения (код ACK) или тип ошибки (коды NAK)
     * {@link RBlockType}</p>
     *
     * @param sequenceNumber бит порядкового номера сообщения
     * @param rBlockType инфомация об ошибке (код NAK) или отсутствии ошибки (код ACK)
     *
     * @return блок типа {@link Type#R_BLOCK}
     */
    static TpduT1 buildRBlock(boolean sequenceNumber, RBlockType rBlockType) {
        // The block always has LEN 0 and no INF; the constructor rejects an R-block that carries
        // information.
        return TpduT1Impl.buildRBlock(sequenceNumber, rBlockType);
    }

    /**
     * <p>Создает блок {@link Type#S_BLOCK} с однобайтовым полем INF.
     *
     * @param info информация
     * @param response если true - ответное сообщение
     * @param type тип S-блока
     *
     * @return блок типа {@link Type#S_BLOCK}
     */
    static TpduT1 buildSBlock(byte info, boolean response, SBlockType type) {
        // Only IFS and WTX accept a one-byte INF, and for them the values 0x00 and 0xFF are
        // rejected.
        return TpduT1Impl.buildSBlock(new byte[] { info }, response, type);
    }

    /**
     * <p>Разбирает блок из байтов.
     *
     * @param byteBuffer данные из которых парсится блок
     *
     * @return разобранный блок
     */
    static TpduT1 parse(ByteBuffer byteBuffer) {
        // The buffer must hold exactly one block up to its limit, with the LRC as the last byte.
        // Trailing bytes and LEN 0xFF are rejected.
        return TpduT1Impl.parse(byteBuffer);
    }

    /**
     * <p>Создает блок {@link Type#S_BLOCK} без данных.
     *
     * @param response если true - ответное сообщение
     * @param type тип S-блока
     *
     * @return блок типа {@link Type#S_BLOCK}, в котором поле INF пустое
     */
    static TpduT1 buildSBlock(boolean response, SBlockType type) {
        // Only RESYNCH and ABORT accept an empty INF; IFS or WTX built this way is rejected.
        return TpduT1Impl.buildSBlock(new byte[0], response, type);
    }

    /**
     * Если блок имеет тип {@link Type#S_BLOCK}, указывает тип информации, которая может
     * содержаться в нем
     *
     * @see ITpduT1.SBlockType
     */
    @Override
    ITpduT1.SBlockType getSBlockType();

}
